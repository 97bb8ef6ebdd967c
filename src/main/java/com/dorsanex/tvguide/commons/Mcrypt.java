/*
 * Encrypts and decrypts with AES in CBC mode without cipher padding, using a key and IV fixed in
 * the constructor and one Cipher shared by every call. encrypt pads the text with spaces to whole
 * 16-byte blocks itself and returns raw ciphertext bytes. decrypt instead takes ciphertext as a
 * hex string, converts it with hexToBytes, and returns plaintext bytes with the pad spaces still
 * on the end; bytesToHex gives the hex form it expects.
 */
package com.dorsanex.tvguide.commons;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Mcrypt
{

	private String iv = "fedcba9876543210";
	private String SecretKey = "0123456789abcdef";
	private IvParameterSpec ivspec;
	private SecretKeySpec keyspec;
	private Cipher cipher;
	

	public Mcrypt()
	{
		ivspec = new IvParameterSpec(iv.getBytes());

		keyspec = new SecretKeySpec(SecretKey.getBytes(), "AES");

		// If no cipher can be created the error is only printed; cipher stays null, and later
		// calls then fail inside their try blocks and surface as prefixed Exceptions.
		try
		{
			cipher = Cipher.getInstance("AES/CBC/NoPadding");
		}
		catch (NoSuchAlgorithmException e)
		{
			e.printStackTrace();
		}
		catch (NoSuchPaddingException e)
		{
			e.printStackTrace();
		}
	}

	// Encryption
	public byte[] encrypt(String text) throws Exception
	{
		if (text == null || text.length() == 0)
			throw new Exception("Empty string");

		byte[] encrypted = null;

		try
		{
			// Initialising on every call resets the CBC chain to the IV, so results do not depend
			// on earlier calls; because the Cipher is shared, one instance should not be used from
			// two threads at once.
			cipher.init(Cipher.ENCRYPT_MODE, keyspec, ivspec);

			encrypted = cipher.doFinal(padString(text).getBytes());
		}
		catch (Exception e)
		{
			throw new Exception("[encrypt] " + e.getMessage());
		}

		return encrypted;
	}

	// Decryption
	public byte[] decrypt(String code) throws Exception
	{
		if (code == null || code.length() == 0)
			throw new Exception("Empty string");

		byte[] decrypted = null;

		try
		{
			cipher.init(Cipher.DECRYPT_MODE, keyspec, ivspec);

			// With NoPadding the hex must encode a whole number of 16-byte blocks, that is a
			// multiple of 32 hex digits, or doFinal throws.
			decrypted = cipher.doFinal(Mcrypt.hexToBytes(code));
		}
		catch (Exception e)
		{
			throw new Exception("[decrypt] " + e.getMessage());
		}
		return decrypted;
	}

	public static byte[] hexToBytes(String str)
	{
		if (str == null)
		{
			return null;
		}
		else if (str.length() < 2)
		{
			return null;
		}
		else
		{
			// An odd trailing digit is ignored, e.g. 0aff gives the bytes 10 and -1; non-hex text
			// throws NumberFormatException.
			int len = str.length() / 2;
			byte[] buffer = new byte[len];
			for (int i = 0; i < len; i++)
			{
				buffer[i] = (byte) Integer.parseInt(
						str.substring(i * 2, i * 2 + 2), 16);
			}
			return buffer;
		}
	}

	public static String bytesToHex(byte[] data)
	{
		if (data == null)
		{
			return null;
		}
		else
		{
			int len = data.length;
			String str = "";
			for (int i = 0; i < len; i++)
			{
				// Masking with 0xFF turns negative bytes into 0 to 255, and values below 16 get a
				// leading zero so every byte is two digits: -1 becomes ff, 10 becomes 0a; an empty
				// array gives an empty string.
				if ((data[i] & 0xFF) < 16)
				{
					str = str + "0"
							+ java.lang.Integer.toHexString(data[i] & 0xFF);
				}
				else
				{
					str = str + java.lang.Integer.toHexString(data[i] & 0xFF);
				}
			}
			return str;
		}
	}

	// Pads with spaces up to the next multiple of the 16-byte block size
	private static String padString(String source)
	{
		char paddingChar = 32;
		int size = 16;
		// For 20 characters x is 4 and padLength 12, giving 32; an exact multiple such as 16 still
		// gets a full extra block of 16 spaces.
		int x = source.length() % size;
		int padLength = size - x;

		for (int i = 0; i < padLength; i++)
		{
			source += paddingChar;
		}

		return source;
	}

}
