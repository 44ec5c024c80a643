/*
 * Holds an SM2 key pair and a certificate string, built from a JSON string, by copying another
 * instance, or by generating fresh keys through native BYODJNI calls. requestCert and
 * createReqCert replace this instance's keys and return a signed 171-byte request. sign and dec
 * then use the private key held in sk, so one of those, or vauleOf, must run first. toString
 * writes the keys and certificate back to JSON through StringUtl, the reverse of vauleOf.
 */
package com.pelmetec.vss;

import com.pelmetec.vss.util.StringUtl;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.nio.ByteBuffer;

import org.json.JSONException;
import org.json.JSONObject;

public class CertData {
	private byte[] pk;
	private byte[] sk;
	private String cert;

	public static CertData vauleOf(String certData) throws JSONException {
		CertData cd = new CertData();
		JSONObject dataObj = NBSJSONObjectInstrumentation.init(certData);
		cd.pk = StringUtl.string2Bytearray(dataObj.getString(""));
		cd.sk = StringUtl.string2Bytearray(dataObj.getString(""));
		cd.cert = dataObj.getString("cert");
		return cd;
	}

	public static CertData copyCert(CertData certData) throws JSONException {
		CertData cd = new CertData();
		// The key arrays are shared, not copied, so changes to one instance's arrays show in the
		// other until requestCert or createReqCert replaces them.
		cd.pk = certData.pk;
		cd.sk = certData.sk;
		cd.cert = certData.cert;
		return cd;
	}

	public String getCert() {
		return cert;
	}

	public void setCert(String cert) {
		this.cert = cert;
	}

	public byte[] requestCert(String username, String deibceInfo) throws Exception {
		int ret = 0;
		pk = new byte[64];
		sk = new byte[32];
		// A negative native return code is an error and goes into the exception message; on
		// success pk holds 64 bytes and sk 32.
		if ((ret = BYODJNI.SM2GenKey(pk, sk)) < 0) {
			throw new Exception("CertData::requestCert::SM2GenKey:" + ret);
		}

		StringBuffer id = new StringBuffer();
		id.append(username);
		id.append('|');
		id.append(deibceInfo);
		// The id is "username|deibceInfo" cut to its first 32 characters and zero-padded to 32
		// bytes; the copy length counts characters, not encoded bytes.
		byte[] idBytes = new byte[32];
		System.arraycopy(id.toString().getBytes(), 0, idBytes, 0, id.toString().length() <= 32 ? id.toString().length()
				: 32);

		// Layout: 1 algorithm byte, a 4-byte big-endian version, 32 id bytes and 64 public-key
		// bytes make 101 bytes, so the last 6 of the 107 stay zero and are signed with the rest.
		ByteBuffer buf = ByteBuffer.allocate(107);
		buf.put((byte) 0x31);// alg
		buf.putInt(2);// version
		buf.put(idBytes);// id[32]
		buf.put(new byte[] {});// extras
		buf.put(pk);// pk
		byte[] sign = new byte[64];
		if ((ret = BYODJNI.SM2Sign(sk, buf.array(), sign)) < 0) {
			throw new Exception("CertData::requestCert::SM2Sign:" + ret);
		}
		// The 107 signed bytes followed by the 64-byte signature give 171.
		ByteBuffer signedBuf = ByteBuffer.allocate(171);
		signedBuf.put(buf.array());
		signedBuf.put(sign);
		return signedBuf.array();
	}

	/**
	 * Same steps and 171-byte output as requestCert, and it likewise replaces this instance's
	 * keys.
	 */
	public byte[] createReqCert(String username, String deibceInfo) throws Exception {
		int ret = 0;
		pk = new byte[64];
		sk = new byte[32];
		if ((ret = BYODJNI.SM2GenKey(pk, sk)) < 0) {
			throw new Exception("CertData::requestCert::SM2GenKey:" + ret);
		}

		StringBuffer id = new StringBuffer();
		id.append(username);
		id.append('|');
		id.append(deibceInfo);
		byte[] idBytes = new byte[32];
		System.arraycopy(id.toString().getBytes(), 0, idBytes, 0, id.toString().length() <= 32 ? id.toString().length()
				: 32);

		ByteBuffer buf = ByteBuffer.allocate(107);
		buf.put((byte) 0x31);// alg
		buf.putInt(2);// version
		buf.put(idBytes);// id[32]
		buf.put(new byte[] {});// extras
		buf.put(pk);// pk
		byte[] sign = new byte[64];
		if ((ret = BYODJNI.SM2Sign(sk, buf.array(), sign)) < 0) {
			throw new Exception("CertData::requestCert::SM2Sign:" + ret);
		}
		ByteBuffer signedBuf = ByteBuffer.allocate(171);
		signedBuf.put(buf.array());
		signedBuf.put(sign);
		return signedBuf.array();
	}

	public byte[] sign(byte[] data) throws Exception {
		byte[] sign = new byte[64];
		int ret = 0;
		if ((ret = BYODJNI.SM2Sign(sk, data, sign)) < 0) {
			throw new Exception("CertData::sign::SM2Sign:" + ret);
		}
		return sign;
	}

	public byte[] dec(byte[] encryptData) throws Exception {
		byte[] ret = new byte[16];
		int i;
		if ((i = BYODJNI.SM2Calc(encryptData, 1, sk, ret)) < 0) {
			throw new Exception("CertData::dec::SM2Clac:" + i);
		}
		return ret;
	}

	@Override
	public String toString() {
		JSONObject stringObj = new JSONObject();
		try {
			stringObj.put("", StringUtl.bytearray2String(pk));
			stringObj.put("", StringUtl.bytearray2String(sk));
			stringObj.put("cert", cert);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return NBSJSONObjectInstrumentation.toString(stringObj);
	}
}
