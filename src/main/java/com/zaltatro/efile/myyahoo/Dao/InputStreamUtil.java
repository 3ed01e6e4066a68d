/*
 * Reads a whole stream into a String, using either the platform's default charset or UTF-8. Both
 * entry points share read.
 */
package com.zaltatro.efile.myyahoo.Dao;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class InputStreamUtil {

	// 按平台默认编码读出全部文本
	public static String getTextStream(InputStream in) throws IOException {
		// As with the UTF-8 variant, a null stream gives null.
		return read(in, Charset.defaultCharset());
	}

	// 按 UTF-8 读出全部文本；in 为 null 时返回 null
	public static String getTextStreamUTF(InputStream in) throws IOException {
		return read(in, StandardCharsets.UTF_8);
	}

	/**
	 * Reads until end of stream and never closes it, so the caller stays responsible for that.
	 * Decoding happens once over all the bytes, so a multi-byte character split between two
	 * 4096-byte chunks still decodes correctly.
	 */
	private static String read(InputStream in, Charset charset) throws IOException {
		if (in == null)
			return null;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) != -1)
			out.write(buf, 0, n);
		return new String(out.toByteArray(), charset);
	}
}
