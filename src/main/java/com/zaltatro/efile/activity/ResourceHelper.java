package com.zaltatro.efile.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.boxandroidX.ModeCheck;
import com.boxandroidX.StateCheck;
import com.google.android.gms.auth.api.signin.ImageHaderParser;
import com.google.android.gms.auth.api.signin.fu314u312u33au320u33eu317u336u347u32cu321u34cu34bu359u31bu326u336u334u329u355u32fu313u303u317u309u330u34bu329u33au33cu317u30eu316u334u336u34bu330u328u313du315u305u326u335u306u306u346u314u33du350u308u34au338u346u30cu320u336u33eu310u311u33;

import java.io.ByteArrayOutputStream;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

public class ResourceHelper {

	public static int xorKey = -33;

	// 按条件调用 list.clear()
	public static void clearList(Object list) {
		// Arguments are cast without checks, so passing the wrong type throws ClassCastException.
		// The same holds for every wrapper here.
		if (StateCheck.getState() < 0) {
			((List<?>) list).clear();
		}
	}

	// 按条件调用 activity.startActivity(intent)
	public static void startActivitySafely(Object activity, Object intent) {
		if (ModeCheck.getMode() < 0) {
			((Activity) activity).startActivity((Intent) intent);
		}
	}

	// 按条件调用 fragment.onActivityResult
	public static void dispatchActivityResult(Object fragment, int requestCode, int resultCode, Object data) {
		if (StateCheck.getState() < 0) {
			((Fragment) fragment).onActivityResult(requestCode, resultCode, (Intent) data);
		}
	}

	// 将 short 数组的一段按 key 异或后转为字符串
	public static String decodeChars(short[] data, int offset, int length, int key) {
		char[] chars = new char[length];
		for (int i = 0; i < length; i++) {
			// The char cast keeps only the low 16 bits. Example: data {72, 73} with key 1 gives
			// "IH". offset + length must lie within data, and length must not be negative.
			chars[i] = (char) (data[offset + i] ^ key);
		}
		return new String(chars);
	}

	// hex 解码后与随机生成的串异或
	public static String decodeHex(String hex) {
		int position = 0;
		String hexDigits = "";
		String keyText = "";
		for (int i = 0; i < 15; i++) {
			hexDigits = new StringBuffer().append(hexDigits).append(Integer.toHexString(i))
			        .toString();
			// Each piece is a digit 0-9 XOR i, with i up to 14, so values 0-15 are appended in
			// decimal and keyText ends up 15 to 30 ASCII digits long. It is drawn anew on every
			// call, so the same input can decode differently.
			keyText = new StringBuffer().append(keyText).append(
			        ((int) (Math.random() * 10)) ^ i).toString();
		}
		final ByteArrayOutputStream stream = new ByteArrayOutputStream(hex.length() / 2);
		// The input must have an even length, because an odd length makes charAt(i + 1) throw.
		// Example: "3a" gives high 3 and low 10, so the byte written is 0x3a (58).
		for (int i = 0; i < hex.length(); i += 2) {
			// hexDigits holds only "0123456789abcde", so uppercase letters and 'f' are not found
			// and indexOf returns -1.
			final int high = hexDigits.indexOf(hex.charAt(i));
			final int low = hexDigits.indexOf(hex.charAt(i + 1));
			final int value = (high << 4) | low;
			// write keeps only the low 8 bits of value.
			stream.write(value);
		}
		byte[] bytes = stream.toByteArray();
		final int byteCount = bytes.length;
		final int keyLength = keyText.length();
		for (int i = 0; i < byteCount; i++) {
			// The key repeats every keyLength bytes. An empty hex string gives an empty result.
			bytes[i] = (byte) (bytes[i] ^ keyText.charAt(i % keyLength));
		}
		// 空循环：字节数大于 1 时不会结束
		for (; position < bytes.length; position = "".length() + 1) {}
		// Bytes are turned into text with the platform default charset.
		return new String(bytes);
	}

	// 按条件调用 cipher.init(mode, key)
	public static void initCipher(Object cipher, int mode, Object key) throws InvalidKeyException {
		// This also runs when the state is zero, unlike the < 0 checks elsewhere. If it is
		// skipped, the cipher stays uninitialised and a later doFinal on it throws
		// IllegalStateException.
		if (StateCheck.getState() <= 0) {
			((Cipher) cipher).init(mode, (Key) key);
		}
	}

	// 按条件返回固定字符串，否则返回 null
	public static String getLabelC() {
		// Each label method returns null when its check fails, and callers must handle that. Some
		// checks use < 0 and others <= 0, so they disagree when the value is exactly zero.
		return ModeCheck.getMode() < 0 ? "\u06e5\u06e3\u06df" : null;
	}

	public static String getLabelD() {
		return fu314u312u33au320u33eu317u336u347u32cu321u34cu34bu359u31bu326u336u334u329u355u32fu313u303u317u309u330u34bu329u33au33cu317u30eu316u334u336u34bu330u328u313du315u305u326u335u306u306u346u314u33du350u308u34au338u346u30cu320u336u33eu310u311u33.h̷̏j̶̶̶̹̼̳́̒̾̈́̅̅h͙̦v̩̹jx̵̱͍̩̽̎̇͋̉͌b̢̭̙͋̎͊͠s̸̨̨̤͙͚̩̭̲̮̩̺̺͙͎̬̀͋͌̌̉͐̐̈͑͛̐̓͛̌͆̉͌̐̚͝͝w̶̵̶̢̭̱̗̯̞͍̩̦͎̩͔̽̀̋̅̉͊͒̐̅͆͗̒̓̏͐͒̊̌̓̚b̶̭̞͚̈́͑̂̏͛̅͝j̼̓͠f̦b̯͑͝f̺͍̿͑͌͝d͕̪̩̩̯̭͐͌̽̇̇h̴̴b̹͔͕̺̀̾̀͑͝h̶̳͕͚̱̼̪̼̀̂̈͛͌̔̈́͜d̶͙͓̙͚̼̩̿͗̎̌k̴̨̞̤͔̈ĥ̜̙̗̩̼͍͎́̿̿̐͊̆̀́̆̚j̴̡̭̲̠͐̒͑͂̑͆́͆w̷̷̶̨̰̯͉̮̹͈̼̫̙̙͈͈͙̙̑̏̾̐͋̉̀̔͝k̸̴̡̞͇̙͍̯͕̼̪̩͎̒͛́͛̑͌͛̀͘͝b̖̗̭̰̮̹̺̿() <= 0 ? "\u06e4\u06e5\u06df" : null;
	}

	public static String getLabelE() {
		return ModeCheck.getMode() < 0 ? "\u06e0\u06e1" : null;
	}

	public static String getLabelF() {
		return fu314u312u33au320u33eu317u336u347u32cu321u34cu34bu359u31bu326u336u334u329u355u32fu313u303u317u309u330u34bu329u33au33cu317u30eu316u334u336u34bu330u328u313du315u305u326u335u306u306u346u314u33du350u308u34au338u346u30cu320u336u33eu310u311u33.h̷̏j̶̶̶̹̼̳́̒̾̈́̅̅h͙̦v̩̹jx̵̱͍̩̽̎̇͋̉͌b̢̭̙͋̎͊͠s̸̨̨̤͙͚̩̭̲̮̩̺̺͙͎̬̀͋͌̌̉͐̐̈͑͛̐̓͛̌͆̉͌̐̚͝͝w̶̵̶̢̭̱̗̯̞͍̩̦͎̩͔̽̀̋̅̉͊͒̐̅͆͗̒̓̏͐͒̊̌̓̚b̶̭̞͚̈́͑̂̏͛̅͝j̼̓͠f̦b̯͑͝f̺͍̿͑͌͝d͕̪̩̩̯̭͐͌̽̇̇h̴̴b̹͔͕̺̀̾̀͑͝h̶̳͕͚̱̼̪̼̀̂̈͛͌̔̈́͜d̶͙͓̙͚̼̩̿͗̎̌k̴̨̞̤͔̈ĥ̜̙̗̩̼͍͎́̿̿̐͊̆̀́̆̚j̴̡̭̲̠͐̒͑͂̑͆́͆w̷̷̶̨̰̯͉̮̹͈̼̫̙̙͈͈͙̙̑̏̾̐͋̉̀̔͝k̸̴̡̞͇̙͍̯͕̼̪̩͎̒͛́͛̑͌͛̀͘͝b̖̗̭̰̮̹̺̿() <= 0 ? "\u06e7\u06e3\u06e6" : null;
	}

	// 固定值与 StateCheck 计算结果异或
	public static int getMaskedValue() {
		// The result is 0 exactly when computeValue returns 0x1ac24f, which is the only case where
		// getLabelH and getLabelI differ.
		return 0x1ac24f ^ StateCheck.computeValue((Object) "\u06e6\u06e5\u06e6");
	}

	public static String getLabelG() {
		return StateCheck.getState() < 0 ? "\u06df\u06e6\u06e5" : null;
	}

	public static String getLabelH() {
		// Strictly greater than zero, unlike getLabelI.
		return getMaskedValue() > 0 ? "\u06e6\u06e6\u06e5" : null;
	}

	public static String getLabelI() {
		return getMaskedValue() >= 0 ? "\u06e7\u06e3\u06e5" : null;
	}

	public static String getLabelJ() {
		return StateCheck.getState() <= 0 ? "\u06e3\u06df\u06e0" : null;
	}

	public static String getLabelK() {
		return fu314u312u33au320u33eu317u336u347u32cu321u34cu34bu359u31bu326u336u334u329u355u32fu313u303u317u309u330u34bu329u33au33cu317u30eu316u334u336u34bu330u328u313du315u305u326u335u306u306u346u314u33du350u308u34au338u346u30cu320u336u33eu310u311u33.h̷̏j̶̶̶̹̼̳́̒̾̈́̅̅h͙̦v̩̹jx̵̱͍̩̽̎̇͋̉͌b̢̭̙͋̎͊͠s̸̨̨̤͙͚̩̭̲̮̩̺̺͙͎̬̀͋͌̌̉͐̐̈͑͛̐̓͛̌͆̉͌̐̚͝͝w̶̵̶̢̭̱̗̯̞͍̩̦͎̩͔̽̀̋̅̉͊͒̐̅͆͗̒̓̏͐͒̊̌̓̚b̶̭̞͚̈́͑̂̏͛̅͝j̼̓͠f̦b̯͑͝f̺͍̿͑͌͝d͕̪̩̩̯̭͐͌̽̇̇h̴̴b̹͔͕̺̀̾̀͑͝h̶̳͕͚̱̼̪̼̀̂̈͛͌̔̈́͜d̶͙͓̙͚̼̩̿͗̎̌k̴̨̞̤͔̈ĥ̜̙̗̩̼͍͎́̿̿̐͊̆̀́̆̚j̴̡̭̲̠͐̒͑͂̑͆́͆w̷̷̶̨̰̯͉̮̹͈̼̫̙̙͈͈͙̙̑̏̾̐͋̉̀̔͝k̸̴̡̞͇̙͍̯͕̼̪̩͎̒͛́͛̑͌͛̀͘͝b̖̗̭̰̮̹̺̿() <= 0 ? "\u06e1\u06e7" : null;
	}

	public static String getLabelL() {
		return StateCheck.getState() <= 0 ? "\u06e3\u06e7" : null;
	}

	public static String getLabelM() {
		return fu314u312u33au320u33eu317u336u347u32cu321u34cu34bu359u31bu326u336u334u329u355u32fu313u303u317u309u330u34bu329u33au33cu317u30eu316u334u336u34bu330u328u313du315u305u326u335u306u306u346u314u33du350u308u34au338u346u30cu320u336u33eu310u311u33.h̷̏j̶̶̶̹̼̳́̒̾̈́̅̅h͙̦v̩̹jx̵̱͍̩̽̎̇͋̉͌b̢̭̙͋̎͊͠s̸̨̨̤͙͚̩̭̲̮̩̺̺͙͎̬̀͋͌̌̉͐̐̈͑͛̐̓͛̌͆̉͌̐̚͝͝w̶̵̶̢̭̱̗̯̞͍̩̦͎̩͔̽̀̋̅̉͊͒̐̅͆͗̒̓̏͐͒̊̌̓̚b̶̭̞͚̈́͑̂̏͛̅͝j̼̓͠f̦b̯͑͝f̺͍̿͑͌͝d͕̪̩̩̯̭͐͌̽̇̇h̴̴b̹͔͕̺̀̾̀͑͝h̶̳͕͚̱̼̪̼̀̂̈͛͌̔̈́͜d̶͙͓̙͚̼̩̿͗̎̌k̴̨̞̤͔̈ĥ̜̙̗̩̼͍͎́̿̿̐͊̆̀́̆̚j̴̡̭̲̠͐̒͑͂̑͆́͆w̷̷̶̨̰̯͉̮̹͈̼̫̙̙͈͈͙̙̑̏̾̐͋̉̀̔͝k̸̴̡̞͇̙͍̯͕̼̪̩͎̒͛́͛̑͌͛̀͘͝b̖̗̭̰̮̹̺̿() < 0 ? "\u06e2\u06e6\u06df" : null;
	}

	public static String getLabelN() {
		return StateCheck.getState() < 0 ? "\u06e4\u06e2\u06df" : null;
	}

	public static String getLabelO() {
		return ModeCheck.getMode() <= 0 ? "\u06e8\u06e5\u06e2" : null;
	}

	// 按条件调用 cipher.doFinal(input)
	public static byte[] doFinal(Object cipher, Object input) throws BadPaddingException, IllegalBlockSizeException {
		// Returns null instead of running the cipher when the masked value is negative, so callers
		// must check for null.
		return getMaskedValue() >= 0 ? ((Cipher) cipher).doFinal((byte[]) input) : null;
	}

	// 按条件向 LinearLayout 的指定位置添加 view
	public static void addViewSafely(Object layout, Object view, int index) {
		// An index of -1 appends at the end. When the check fails, the view is not attached.
		if (getMaskedValue() >= 0) {
			((LinearLayout) layout).addView((View) view, index);
		}
	}

	// 按条件调用 resources.getDrawable(id)
	public static Drawable loadDrawable(Object resources, int id) {
		return fu314u312u33au320u33eu317u336u347u32cu321u34cu34bu359u31bu326u336u334u329u355u32fu313u303u317u309u330u34bu329u33au33cu317u30eu316u334u336u34bu330u328u313du315u305u326u335u306u306u346u314u33du350u308u34au338u346u30cu320u336u33eu310u311u33.h̷̏j̶̶̶̹̼̳́̒̾̈́̅̅h͙̦v̩̹jx̵̱͍̩̽̎̇͋̉͌b̢̭̙͋̎͊͠s̸̨̨̤͙͚̩̭̲̮̩̺̺͙͎̬̀͋͌̌̉͐̐̈͑͛̐̓͛̌͆̉͌̐̚͝͝w̶̵̶̢̭̱̗̯̞͍̩̦͎̩͔̽̀̋̅̉͊͒̐̅͆͗̒̓̏͐͒̊̌̓̚b̶̭̞͚̈́͑̂̏͛̅͝j̼̓͠f̦b̯͑͝f̺͍̿͑͌͝d͕̪̩̩̯̭͐͌̽̇̇h̴̴b̹͔͕̺̀̾̀͑͝h̶̳͕͚̱̼̪̼̀̂̈͛͌̔̈́͜d̶͙͓̙͚̼̩̿͗̎̌k̴̨̞̤͔̈ĥ̜̙̗̩̼͍͎́̿̿̐͊̆̀́̆̚j̴̡̭̲̠͐̒͑͂̑͆́͆w̷̷̶̨̰̯͉̮̹͈̼̫̙̙͈͈͙̙̑̏̾̐͋̉̀̔͝k̸̴̡̞͇̙͍̯͕̼̪̩͎̒͛́͛̑͌͛̀͘͝b̖̗̭̰̮̹̺̿() < 0 ? ((Resources) resources).getDrawable(id) : null;
	}

	// 按条件调用 ImageHaderParser.get(context)
	public static void ensureImageHeader(Object context) {

		if (fu314u312u33au320u33eu317u336u347u32cu321u34cu34bu359u31bu326u336u334u329u355u32fu313u303u317u309u330u34bu329u33au33cu317u30eu316u334u336u34bu330u328u313du315u305u326u335u306u306u346u314u33du350u308u34au338u346u30cu320u336u33eu310u311u33.h̷̏j̶̶̶̹̼̳́̒̾̈́̅̅h͙̦v̩̹jx̵̱͍̩̽̎̇͋̉͌b̢̭̙͋̎͊͠s̸̨̨̤͙͚̩̭̲̮̩̺̺͙͎̬̀͋͌̌̉͐̐̈͑͛̐̓͛̌͆̉͌̐̚͝͝w̶̵̶̢̭̱̗̯̞͍̩̦͎̩͔̽̀̋̅̉͊͒̐̅͆͗̒̓̏͐͒̊̌̓̚b̶̭̞͚̈́͑̂̏͛̅͝j̼̓͠f̦b̯͑͝f̺͍̿͑͌͝d͕̪̩̩̯̭͐͌̽̇̇h̴̴b̹͔͕̺̀̾̀͑͝h̶̳͕͚̱̼̪̼̀̂̈͛͌̔̈́͜d̶͙͓̙͚̼̩̿͗̎̌k̴̨̞̤͔̈ĥ̜̙̗̩̼͍͎́̿̿̐͊̆̀́̆̚j̴̡̭̲̠͐̒͑͂̑͆́͆w̷̷̶̨̰̯͉̮̹͈̼̫̙̙͈͈͙̙̑̏̾̐͋̉̀̔͝k̸̴̡̞͇̙͍̯͕̼̪̩͎̒͛́͛̑͌͛̀͘͝b̖̗̭̰̮̹̺̿() <= 0) {
			ImageHaderParser.get((Context) context);
		}

	}


	// 按条件调用 activity.getResources()
	public static Resources getResourcesSafe(Object activity) {
		return StateCheck.getState() <= 0 ? ((Activity) activity).getResources()
		        : null;
	}

	// 按条件调用 activity.getIntent()
	public static Intent getIntentSafe(Object activity) {
		return StateCheck.getState() <= 0 ? ((Activity) activity).getIntent()
		        : null;
	}

	// 按条件调用 MessageDigest.getInstance(algorithm)
	public static MessageDigest getDigestInstance(Object algorithm) throws NoSuchAlgorithmException {
		// NoSuchAlgorithmException can only arise when the check passes; otherwise the method
		// returns null.
		return fu314u312u33au320u33eu317u336u347u32cu321u34cu34bu359u31bu326u336u334u329u355u32fu313u303u317u309u330u34bu329u33au33cu317u30eu316u334u336u34bu330u328u313du315u305u326u335u306u306u346u314u33du350u308u34au338u346u30cu320u336u33eu310u311u33.h̷̏j̶̶̶̹̼̳́̒̾̈́̅̅h͙̦v̩̹jx̵̱͍̩̽̎̇͋̉͌b̢̭̙͋̎͊͠s̸̨̨̤͙͚̩̭̲̮̩̺̺͙͎̬̀͋͌̌̉͐̐̈͑͛̐̓͛̌͆̉͌̐̚͝͝w̶̵̶̢̭̱̗̯̞͍̩̦͎̩͔̽̀̋̅̉͊͒̐̅͆͗̒̓̏͐͒̊̌̓̚b̶̭̞͚̈́͑̂̏͛̅͝j̼̓͠f̦b̯͑͝f̺͍̿͑͌͝d͕̪̩̩̯̭͐͌̽̇̇h̴̴b̹͔͕̺̀̾̀͑͝h̶̳͕͚̱̼̪̼̀̂̈͛͌̔̈́͜d̶͙͓̙͚̼̩̿͗̎̌k̴̨̞̤͔̈ĥ̜̙̗̩̼͍͎́̿̿̐͊̆̀́̆̚j̴̡̭̲̠͐̒͑͂̑͆́͆w̷̷̶̨̰̯͉̮̹͈̼̫̙̙͈͈͙̙̑̏̾̐͋̉̀̔͝k̸̴̡̞͇̙͍̯͕̼̪̩͎̒͛́͛̑͌͛̀͘͝b̖̗̭̰̮̹̺̿() < 0 ? MessageDigest.getInstance((String) algorithm) : null;

	}


}
