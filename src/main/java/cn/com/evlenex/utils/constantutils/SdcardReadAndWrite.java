/*
 * Reads and writes whole UTF-8 text files named by a folder, a base name and an extension. The
 * argument order differs between methods: the read method takes the folder first, while the save
 * methods take it last.
 */
package cn.com.evlenex.utils.constantutils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文本文件的存取：folder下的name+ext，UTF-8
 */
public class SdcardReadAndWrite {

	public static boolean isExitsFileName(String name, String ext, String folder) {
		// isFile gives false both for a missing path and for a directory with that name.
		return new File(folder, name + ext).isFile();
	}

	/** 读取文件内容，读取失败返回null */
	public static String readStringFromSdCard(String folder, String name, String ext) {
		File file = new File(folder, name + ext);
		try {
			// The whole file is collected as bytes before decoding, so a multi-byte character
			// split across two reads still decodes whole.
			FileInputStream in = new FileInputStream(file);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 缓存服务器返回的数据 */
	public static void saveTextInfoFile(String name, String ext, String folder, String text) {
		saveTextInfoFile_bujiami(name, ext, folder, text);
	}

	/** 保存文本，覆盖已有文件 */
	public static void saveTextInfoFile_bujiami(String name, String ext, String folder, String text) {
		File dir = new File(folder);
		// mkdirs creates any missing parent folders and its result is ignored. If the write still
		// fails, the error is printed and the method returns normally.
		dir.mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(new File(dir, name + ext));
			out.write((text == null ? "" : text).getBytes("UTF-8"));
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
