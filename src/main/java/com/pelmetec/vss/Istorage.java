package com.pelmetec.vss;

/**
 * 证书存储接口,可以自行实现本接口
 */
public interface Istorage {
	/**
	 * 保存当前证书
	 *
	 * @param certName 证书名称
	 * @param certData 证书信息
	 * @return 是否保存成功
	 */
	public boolean saveData(String certName, String certData);

	/**
	 * 删除当前证书
	 *
	 * @param certName 证书名称
	 * @return 是否删除成功
	 */
	public boolean delData(String certName);

	/**
	 * 读取当前证书
	 *
	 * @param certName 证书名称
	 * @return 读取到的证书
	 */
	public String loadData(String certName);
}
