/*
 * Holds the fields of a signed transaction request and checks them against a signature carried
 * inside encryptedKey. Callers fill the fields, the algorithm and the hex key through the setters,
 * then call verifySignature. That method hashes the concatenated fields, decrypts the key with RSA
 * and compares the decrypted tail with the hash. Setters turn null into an empty string, so the
 * concatenation never contains the text "null". setExtra alone stores its argument as given, and
 * extra takes no part in the check.
 */
package com.brivivik.ecard.respondata;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import com.brivivik.ecard.utils.CryptoHelper;
import com.brivivik.ecard.utils.HexUtil;

/**
 * 已签名的数据包。
 */
public class SignedPayload
{
	/**
	 * Starts as "9999" until setCode runs; after setCode(null) this field holds an empty string,
	 * not this default.
	 */
	private String code         = "9999";  // 业务代码
	private String timestamp    = "";      // 时间戳
	private String cardNo       = "";      // 卡号
	private String amount       = "";      // 交易金额
	private String merchant     = "";      // 商家ID
	private String station      = "";      // 网点ID
	private String operator     = "";      // 操作员ID
	private String version      = "";      // 应用版本号
	private String deviceId     = "";      // 设备ID
	private String sessionId    = "";      // 会话ID
	private String token        = "";      // 订单令牌
	private String channel      = "";      // 通道编号
	private String ext1         = "";      // 扩展字段1
	private String ext2         = "";      // 扩展字段2
	private String ext3         = "";      // 扩展字段3
	private String ext4         = "";      // 扩展字段4
	private String ext5         = "";      // 扩展字段5
	private String algorithm    = "";      // 所用的算法（如“RSA”）
	private String encryptedKey = "";      // 用公钥加密后的协商密钥（十六进制）
	private String extra        = "";      // 动态参数集合

	public String getCode()
	{
		return code;
	}

	public void setCode(String code)
	{
		// Null maps to an empty string so this segment adds nothing to the hashed text; every
		// other setter below follows the same rule except setExtra.
		if (code != null)
		{
			this.code = code;
		}
		else
		{
			this.code = "";
		}
	}

	public String getStation()
	{
		return station;
	}

	public void setTimestamp(String timestamp)
	{
		if (timestamp != null)
		{
			this.timestamp = timestamp;
		}
		else
		{
			this.timestamp = "";
		}
	}

	public String getVersion()
	{
		return version;
	}

	public void setCardNo(String cardNo)
	{
		if (cardNo != null)
		{
			this.cardNo = cardNo;
		}
		else
		{
			this.cardNo = "";
		}
	}

	public String getToken()
	{
		return token;
	}

	public void setAmount(String amount)
	{
		if (amount != null)
		{
			this.amount = amount;
		}
		else
		{
			this.amount = "";
		}
	}

	public String getExt2()
	{
		return ext2;
	}

	public void setMerchant(String merchant)
	{
		if (merchant != null)
		{
			this.merchant = merchant;
		}
		else
		{
			this.merchant = "";
		}
	}

	public void setStation(String station)
	{
		if (station != null)
		{
			this.station = station;
		}
		else
		{
			this.station = "";
		}
	}

	/**
	 * 校验签名。
	 * 
	 * @return 是否签名正确。
	 */
	public boolean verifySignature()
	{
		try
		{
			// The seventeen fields are joined with no separator in this fixed order, so only the
			// combined text counts. For example, cardNo "12" with amount "3" hashes the same as
			// cardNo "1" with amount "23". The signer must use this same order, where operator
			// follows station.
			byte[] digest = CryptoHelper.md5
			(
				(code + timestamp + cardNo + amount + merchant + station +
					operator + version + deviceId + sessionId + token + channel +
					ext1 + ext2 + ext3 + ext4 + ext5)
					.getBytes("UTF-8")
			);
			// An IllegalArgumentException raised from here on is caught below and turns into a
			// false result.
			byte[] storedKey = HexUtil.fromHexString(encryptedKey);
			byte[] signature = null;

			// Only the exact string "RSA" selects a decryption path; any other value, or none set,
			// leaves signature null so the method returns false.
			if ("RSA".equals(algorithm))
			{
				// 解密后的最后16字节即为签名摘要
				storedKey = CryptoHelper.getInstance().decryptRsa(storedKey);
				// Copying starts at length minus 16, taking the tail of the decrypted block; a
				// 20-byte block yields indices 4 to 19. A block shorter than 16 bytes would index
				// below zero, and that ArrayIndexOutOfBoundsException is not among the caught
				// types, so it reaches the caller.
				signature = new byte[16];
				
				for (int i = 0; i < signature.length; i++)
				{
					signature[i] = storedKey[storedKey.length - signature.length + i];
				}
			}

			if (signature == null)
			{
				return false;
			}

			// Compares the first 16 bytes of digest with the extracted tail and stops at the first
			// differing byte; digest must hold at least 16 bytes.
			for (int i = 0; i < 16; i++)
			{
				if (signature[i] != digest[i])
				{
					return false;
				}
			}

			return true;
		}
		catch (NoSuchAlgorithmException e)
		{
			// Each listed failure is printed and then falls through to the final return false, so
			// a caller sees the same result for a wrong signature and for a crypto or encoding
			// error.
			e.printStackTrace();
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		catch (InvalidKeyException e)
		{
			e.printStackTrace();
		}
		catch (NoSuchPaddingException e)
		{
			e.printStackTrace();
		}
		catch (IllegalBlockSizeException e)
		{
			e.printStackTrace();
		}
		catch (BadPaddingException e)
		{
			e.printStackTrace();
		}
		catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		}

		return false;
	}

	public void setOperator(String operator)
	{
		if (operator != null)
		{
			this.operator = operator;
		}
		else
		{
			this.operator = "";
		}
	}

	public void setVersion(String version)
	{
		if (version != null)
		{
			this.version = version;
		}
		else
		{
			this.version = "";
		}
	}

	public void setDeviceId(String deviceId)
	{
		if (deviceId != null)
		{
			this.deviceId = deviceId;
		}
		else
		{
			this.deviceId = "";
		}
	}

	public void setSessionId(String sessionId)
	{
		if (sessionId != null)
		{
			this.sessionId = sessionId;
		}
		else
		{
			this.sessionId = "";
		}
	}

	public void setToken(String token)
	{
		if (token != null)
		{
			this.token = token;
		}
		else
		{
			this.token = "";
		}
	}

	public void setChannel(String channel)
	{
		if (channel != null)
		{
			this.channel = channel;
		}
		else
		{
			this.channel = "";
		}
	}

	public void setExt1(String ext1)
	{
		if (ext1 != null)
		{
			this.ext1 = ext1;
		}
		else
		{
			this.ext1 = "";
		}
	}

	public void setExt2(String ext2)
	{
		if (ext2 != null)
		{
			this.ext2 = ext2;
		}
		else
		{
			this.ext2 = "";
		}
	}

	public void setExt3(String ext3)
	{
		if (ext3 != null)
		{
			this.ext3 = ext3;
		}
		else
		{
			this.ext3 = "";
		}
	}

	public void setExt4(String ext4)
	{
		if (ext4 != null)
		{
			this.ext4 = ext4;
		}
		else
		{
			this.ext4 = "";
		}
	}

	public void setExt5(String ext5)
	{
		if (ext5 != null)
		{
			this.ext5 = ext5;
		}
		else
		{
			this.ext5 = "";
		}
	}

	public void setAlgorithm(String algorithm)
	{
		if (algorithm != null)
		{
			this.algorithm = algorithm;
		}
		else
		{
			this.algorithm = "";
		}
	}

	public void setEncryptedKey(String encryptedKey)
	{
		if (encryptedKey != null)
		{
			this.encryptedKey = encryptedKey;
		}
		else
		{
			this.encryptedKey = "";
		}
	}

	/**
	 * Unlike the other setters, this keeps null as given; extra is never read by verifySignature.
	 */
	public void setExtra(String extra)
	{
		this.extra = extra;
	}
}
