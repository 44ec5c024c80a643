/*
 * String transforms applied to stored values; decryptString should undo encryptedString.
 */
package com.alnetor.kit.datamanager.sp;

public interface IEncryptCallback {
   String encryptedString(String content);

   String decryptString(String content);
}
