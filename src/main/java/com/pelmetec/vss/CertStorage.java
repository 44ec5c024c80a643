/*
 * Stores certificate strings through a pluggable Istorage, encrypting them with native SM4 on save
 * and decrypting them on load, and keeps a per-install random number under a fixed key.
 * initStorage must supply a backend first; until then reads return null, writes return false and
 * getUUIDRand returns -1. The dealOld methods move values from the SharedPreferences file
 * CRYPTOAPI_CERT into the backend, removing the old entry only after the new save succeeds.
 */
package com.pelmetec.vss;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.pelmetec.vss.util.StringUtl;

import java.util.Random;

import org.json.JSONException;

public class CertStorage {
	private static String API_TAG = "CryptoAPI";
	private final static String STORAGE_NAME = "CRYPTOAPI_CERT";
	private final static String STORAGE_KEY = "";
	// 生成随机数的key
	private static String UUID_NAME = "uuid-rand";
	// 单例
	private static CertStorage instance = null;
	// 存储空间
	private Istorage storage = null;

	private CertStorage() {
	}

	/**
	 * Created lazily on first call; the public constructor below makes separate instances that do
	 * not share this one's backend.
	 */
	public static CertStorage getInstance() {
		if (instance == null)
			instance = new CertStorage();
		return instance;
	}

	/**
	 * 初始化存储器
	 * 
	 * @param storage Istorage 接口的具体实现类
	 */
	public void initStorage(Istorage storage) {
		// A null argument keeps any backend already set.
		if (storage != null) {
			this.storage = storage;
		}
	}

	public CertStorage(Istorage storage) {
		this.storage = storage;
	}

	/**
	 * 读取证书
	 * 
	 * @param certName 证书名称
	 * @return 证书
	 */
	public String getData(String certName) throws JSONException {
		Log.i(API_TAG, "CertStorage::getData:[" + certName + "]");
		if (storage == null) {
			// 存储器没有初始化
			return null;
		}

		String outdataString = storage.loadData(certName);
		if (outdataString == null) {
			return null;
		}
		// Decrypts with SM4Calc arguments 1, 1 into a buffer 16 bytes longer than the input; a
		// non-negative result is the plaintext length, which is decoded with the platform default
		// charset.
		byte[] outdata = StringUtl.string2Bytearray(outdataString);
		byte[] key = StringUtl.string2Bytearray(STORAGE_KEY);
		byte[] cert_dec = new byte[outdata.length + 16];
		int ret = BYODJNI.SM4Calc(outdata, key, 1, 1, cert_dec);
		if (ret < 0) {
			Log.w(API_TAG, "CertStorage::getData:encrypt data errer:" + ret);
			return null;
		}
		String dec = new String(cert_dec, 0, ret);
		return dec;
	}

	/**
	 * 保存证书
	 * 
	 * @param certName 证书名称
	 * @param certData 证书信息
	 * @return 是否保存成功
	 */
	public boolean saveData(String certName, String certData) {
		Log.i(API_TAG, "CertStorage::saveData:[" + certName + "]");
		if (storage == null) {
			// 存储器没有初始化
			return false;
		}

		// Encodes with the default charset and encrypts with arguments 0, 1; only the first len
		// output bytes are converted to a string and handed to the backend, whose boolean result
		// is returned.
		byte[] indata = certData.getBytes();
		byte[] key = StringUtl.string2Bytearray(STORAGE_KEY);
		byte[] encdata = new byte[indata.length + 16];
		int len = BYODJNI.SM4Calc(indata, key, 0, 1, encdata);
		if (len < 0) {
			Log.w(API_TAG, "CertStorage::saveData:encrypt data errer:" + len);
			return false;
		}

		String edate = StringUtl.bytearray2String(encdata, len);
		Log.d(API_TAG, "CertStorage::getData:saveData:" + edate);
		return storage.saveData(certName, edate);
	}

	/**
	 * 删除证书
	 * 
	 * @param certName 证书名称
	 * @return 是否删除成功
	 */
	public boolean delData(String certName) {
		Log.i(API_TAG, "CertStorage::delData:[" + certName + "]");
		if (storage == null) {
			// 存储器没有初始化
			return false;
		}
		return storage.delData(certName);
	}

	/**
	 * 读取生成随机数的uuid
	 * 
	 * @return 读取到的uuid 不存在的时候自己生成一个
	 */
	public long getUUIDRand() {
		Log.i(API_TAG, "CertStorage::getUUIDRand");
		if (storage == null) {
			// 存储器没有初始化
			return -1;
		}

		String uuid_rand_str = storage.loadData(UUID_NAME);
		// Runs at most once: the saved value is the decimal text of a time-seeded random long and
		// is never empty, so the loop then ends. A stored non-numeric value makes Long.valueOf
		// throw NumberFormatException.
		while (uuid_rand_str == null || "".equals(uuid_rand_str)) {
			uuid_rand_str = "" + (new Random(System.currentTimeMillis()).nextLong());
			this.storage.saveData(UUID_NAME, uuid_rand_str);
		}
		return Long.valueOf(uuid_rand_str);
	}

	/**
	 * 读取旧证书
	 * 
	 * @param certName 证书名称
	 * @return 证书
	 */
	public String getOldData(Context context, String certName) throws JSONException {
		Log.i(API_TAG, "CertStorage::getOldData:[" + certName + "]");
		SharedPreferences sp = context.getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE);
		// A missing entry reads as the empty string and returns null; otherwise decoding matches
		// getData.
		String outdataString = sp.getString(certName, "");
		if (outdataString.equals("")) {
			return null;
		} else {
			byte[] outdata = StringUtl.string2Bytearray(outdataString);
			byte[] key = StringUtl.string2Bytearray(STORAGE_KEY);
			byte[] cert_dec = new byte[outdata.length + 16];
			int ret = BYODJNI.SM4Calc(outdata, key, 1, 1, cert_dec);
			if (ret < 0) {
				Log.w(API_TAG, "CertStorage::getOldData:encrypt data errer:" + ret);
				return null;
			}
			String dec = new String(cert_dec, 0, ret);
			return dec;
		}
	}

	/**
	 * 删除旧的证书
	 * 
	 * @param certName 证书名称
	 * @return 是否删除成功
	 */
	private boolean delOldData(Context context, String certName) {
		Log.i(API_TAG, "CertStorage::delOldData:[" + certName + "]");
		SharedPreferences sp = context.getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sp.edit();
		ed.remove(certName);
		// commit writes synchronously and reports whether the removal was stored.
		boolean ret = ed.commit();
		return ret;
	}

	/**
	 * 读取旧版本生成随机数的uuid
	 * 
	 * @param context 上下文
	 * @return 读取到的uuid 不存在返回-1
	 */
	public static long getOldUUIDRand(Context context) {
		Log.i(API_TAG, "CertStorage::getOldUUIDRand");
		SharedPreferences sp = context.getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE);
		long ret = -1;
		try {
			// If a value of another type is stored under this key, getLong throws; the exception
			// is swallowed and -1 is returned, the same as when the key is absent.
			ret = sp.getLong(UUID_NAME, -1);
		} catch (Exception e) {
		}
		return ret;
	}

	/**
	 * 处理旧版本的UUID
	 * 
	 * @param context 上下文
	 * @return 是否处理成功
	 */
	public boolean dealOldUUID(Context context) throws JSONException {
		Log.i(API_TAG, "CertStorage::dealOldUUID");
		if (storage == null) {
			// 存储器没有初始化
			return false;
		}
		long uuid = getOldUUIDRand(context);
		// The old entry is removed only when the backend save succeeds; the method still returns
		// true whenever a backend exists, whatever the save or commit returned.
		if (uuid != -1) {
			Log.i(API_TAG, "CertStorage::dealOldUUID dealUUID");
			boolean ret = storage.saveData(UUID_NAME, "" + uuid);
			if (ret) {
				SharedPreferences sp = context.getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE);
				SharedPreferences.Editor ed = sp.edit();
				ed.remove(UUID_NAME);
				ret = ed.commit();
			}

		}
		return true;
	}

	/**
	 * 处理旧版本的的证书
	 * 
	 * @param context 上下文
	 * @param certName 证书名称
	 * @return 是否处理成功
	 */
	public boolean dealOldData(Context context, String certName) throws JSONException {
		Log.i(API_TAG, "CertStorage::dealOldData");
		String certData = getOldData(context, certName);
		// Having nothing to move counts as success. Otherwise the result is true only when both
		// the re-encrypted save and the old-entry removal succeed; without a backend saveData
		// fails, so the old entry stays.
		if (certData == null) {
			return true;
		} else {
			boolean ret = saveData(certName, certData);
			if (ret) {
				ret = delOldData(context, certName);
			}
			return ret;
		}
	}
}
