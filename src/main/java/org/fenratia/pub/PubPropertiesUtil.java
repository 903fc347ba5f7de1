/*
 * File helpers for a licence file at the root of external storage, plus a routine that requests
 * runtime permissions. Properties reads and writes share one static Properties object: every
 * getProperty or putProperty call loads the file into it, which adds or replaces entries but never
 * clears earlier ones, and putProperty then stores the whole object back over the file. Decrypted
 * licence text is parsed into a map by dealMessageAfterDecrypt, and raw content is written by
 * writeLicenceContentToLocalFile; both writers first create a missing file through
 * createLicenseFile.
 */
package org.fenratia.pub;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Environment;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.fenratia.srpaas.base.util.log.SRLog;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;

public class PubPropertiesUtil {
	private static SRLog log = new SRLog(PubPropertiesUtil.class.getName(), BaseAppConfigure.LOG_LEVE);
	private static Properties props = new Properties();
	/**
	 * Computed once at class load as the external storage root followed by /hj.licence.
	 */
	public static String licencePath = Environment.getExternalStorageDirectory().getAbsolutePath() + AuthorizeLicense.AUTHORIZE_LICENSE_FILE_PATH;

	/**
	 * A holder of key-name strings; its compile-time constants are reached through the class name
	 * without any instance.
	 */
	public class AuthorizeLicense{

		static final String AUTHORIZE_LICENSE_FILE_PATH="/hj.licence";

		public final static String AUTHORIZE_LICENSE_DEFAULT_STRING="";

		//SYSTEM_TYPE
		public final static String AUTHORIZE_LICENSE_SYSTEM_TYPE="SYSTEM_TYPE";

		//DISK_ID
		public final static String AUTHORIZE_LICENSE_DISK_ID="DISK_ID";

		//CPU_ID
		public final static String AUTHORIZE_LICENSE_CPU_ID="CPU_ID";

		//CONTENT
		public final static String AUTHORIZE_LICENSE_CONTENT="CONTENT";

		//计数
		public final static String AUTHORIZE_LICENSE_COUNT="COUNT";

		//UU_ID
		public final static String AUTHORIZE_LICENSE_UU_ID="UU_ID";

		//生产日期
		public final static String AUTHORIZE_LICENSE_START_TIME="START_TIME";

		//过期日期
		public final static String AUTHORIZE_LICENSE_EXPIRE_TIME="EXPIRE_TIME";

		//URL
		public final static String AUTHORIZE_LICENSE__URL="URL";

		public final static String AUTHORIZE_LICENSE_FAC_NUMBER="FAC_NUMBER";
	}
	/**
	 * Deletes any existing file and opens a new FileOutputStream on the path, which creates it
	 * empty; the stream goes into the static outputStream field and is not returned.
	 */
	public static void createLicenseFile(String path) {
		//创建File对象
		File inFile=new File(path);
		//如果该文件已存在，先删除
		if(inFile.exists()){
			inFile.delete();//删除以前的
		}
		try {
			outputStream = new BufferedOutputStream(
					new FileOutputStream(inFile));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Splits on LF or CRLF and keeps only lines containing '='; the key is the text before the
	 * first '=' and the value is everything after it, so "A=1\r\nB=x=y\nnoise" gives {A=1, B=x=y}.
	 * Keys are not trimmed, a later duplicate key overwrites an earlier one, and null or empty
	 * input returns an empty map.
	 */
	public static Map<String, String> dealMessageAfterDecrypt(String decrypData){
		Map<String, String> mapTmp=new HashMap<String, String>();

		try {
			if(!StringUtil.isEmptyOrNull(decrypData)){
				String[] contentArray=decrypData.split("\\r?\\n");
				for(int i=0;i<contentArray.length;i++){
					String iterationData=contentArray[i];
					if(StringUtil.isEmptyOrNull(iterationData))
						continue;
					if(iterationData.contains("=")){
						String key=iterationData.substring(0,iterationData.indexOf("="));
						String value=iterationData.substring(iterationData.indexOf("=")+1,iterationData.length());
						
						if(StringUtil.isEmptyOrNull(value))
							value="";
						mapTmp.put(key, value);
						log.E("dealMessageAfterDecrypt...key:"+key+"  value:"+value);
					}
				}
				
				
			}	
		} catch (Exception e) {
			e.printStackTrace();
		}
	    
		return mapTmp;
	}

	/**
	 * 读取属性文件中相应键的值
	 * @param key
	 *            主键
	 * @return String
	 */
	public static String getProperty(String key) {
		// If the file cannot be opened, the error is only printed and the lookup runs on whatever
		// earlier calls already loaded.
		try {
			FileInputStream in = new FileInputStream(licencePath);
			props.load(in);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return props.getProperty(key);
	}

	/**
	 * 读取属性文件中相应键的值
	 * @param key
	 *            主键
	 * @param defaultValue
	 *            默认值
	 * @return String
	 */
	public static String getProperty(String key, String defaultValue) {
		try {
			FileInputStream in = new FileInputStream(licencePath);
			props.load(in);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// defaultValue comes back only when key is in neither the file just loaded nor anything
		// loaded before.
		return props.getProperty(key, defaultValue);
	}

	private static BufferedOutputStream outputStream;

	/**
	 * 更新（或插入）一对properties信息（主键及其键值） 如果该主键已经存在，更新该主键的值； 如果该主键不存在，则插入一对键值。
	 * 
	 * @param key
	 *            键名
	 * @param value 
	 *            键值
	 */
	public static void putProperty(String key, String value) {
		try {
			File f = new File(licencePath);
			if(!f.exists()){//如果不存在，创建一个
				log.E("putProperty...licence.properties如果不存在，创建一个");
				createLicenseFile(licencePath);
			}
			FileInputStream in = new FileInputStream(licencePath);

			// Loading first keeps the other keys, because store below rewrites the file from
			// memory alone.
			props.load(in);
		} catch (IOException e) {
			e.printStackTrace();
		}
		props.setProperty(key, value);

		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(licencePath);

			// store writes every entry in props over the file; a failure here is rethrown
			// unchecked, unlike a load failure, which is only printed.
			props.store(fos, null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * 读取文件的全部内容
	 * @param filePath 文件路径
	 * @return String 文件内容
	 */
	public static String readFileAll(String filePath){
		//读取文件内容
		File file = new File(filePath);
		String fileContent = "";
		// A missing file gives an empty string; open and read errors are only printed, and the
		// buffer, sized from file.length(), is decoded as UTF-8 either way.
		if(!file.exists()){
			return fileContent;
		}
		Long filelength = file.length();
		byte[] filecontent = new byte[filelength.intValue()];
		FileInputStream in;
		try {

			in = new FileInputStream(file);

			in.read(filecontent);
			in.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			fileContent = new String(filecontent, "UTF-8");	// UTF-8作为编码方式，以免乱码问题
		} catch (UnsupportedEncodingException e) {
			log.E("The OS does not support " + "UTF-8");
			e.printStackTrace();
		}
		return fileContent;
	}

	/**
	 * 以行为单位读取文件，常用于读面向行的格式化文件（one record per line）
	 * @param filePath 文件绝对路径
	 * @return List<String>
	 */
	public static List<String> readFileByLines(String filePath) {
		List<String> contents = new ArrayList<String>();
		File file = new File(filePath);
		BufferedReader  reader = null;
		try {
			// FileReader decodes with the platform default charset; a missing file lands in the
			// IOException catch and yields an empty list, and each entry has its line terminator
			// stripped.
			reader = new BufferedReader(new FileReader(file));
			String tempString = null;
			// 一次读入一行，直到读入null为文件结束
			while ((tempString = reader.readLine()) != null) {
				contents.add(tempString);
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		}
		return contents;
	}

	/**
	 * 随机读取一段文件内容，它能从文件的指定区域开始读取数据，比较合适断点下载
	 * @param filePath
	 */
	public static void readFileByRandomAccess(String filePath){
		RandomAccessFile raf = null;
		try {
			log.E("随机读取一段文件内容：");
			raf = new RandomAccessFile(filePath, "r");
			// Skips the first 4 bytes only when the file is longer than 4, so a 12-byte file
			// prints bytes 4 to 11 as one 8-byte chunk of the 10-byte buffer.
			raf.seek(raf.length() > 4 ? 4 : 0);
			byte[] bytes = new byte[10];
			int temp = 0;
			while ((temp = raf.read(bytes)) != -1) {
				System.out.write(bytes, 0, temp);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (raf != null) {
				try {
					raf.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 写入License内容
	 * @param content
	 * @param filePath
	 * @return true/false
	 */
	public static boolean writeLicenceContentToLocalFile(String content, String filePath){
		// Returns false only when creating or writing fails; append=false truncates first, so null
		// content leaves an empty file, and errors on flush or close are printed yet still return
		// true.
		FileWriter rfw = null;
		try
		{
			File f = new File(filePath);
			if(!f.exists()){//如果不存在，创建一个
				log.E("putProperty...licence.properties如果不存在，创建一个");
				createLicenseFile(filePath);
			}
			rfw = new FileWriter(new File(filePath), false);
			if(content != null){
				rfw.write(content);
			}
		}catch (IOException e) {
			e.printStackTrace();
			return false;
		}finally {
			if(rfw !=null) {
				try {
					rfw.flush();
					rfw.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return true;

	}

	/**
	 * Missing permissions are requested together in one call, with the request code of the first
	 * missing one. Code 100 is the one isWritePresion checks.
	 */
	protected void judgePermission(Activity activity){
		// Example: with storage write granted but phone state and fine location missing, one
		// request asks for both with code 200. WRITE_EXTERNAL_STORAGE is checked twice, and the
		// contains test keeps it from being listed twice.
		int CAMERA_200 = 200;
		int CAMERA_300 = 300;
		int CAMERA_400 = 400;
		int CAMERA_500 = 500;
		int CAMERA_600 = 600;

		String[] permission = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
		int WRITE_EXTERNAL_STORAGE_100 = 100;
		List<String> pending = new ArrayList<String>();
		int requestCode = WRITE_EXTERNAL_STORAGE_100;

		//判断是否已拥有了所需的权限
		if (ContextCompat.checkSelfPermission(activity,permission[0]) != PackageManager.PERMISSION_GRANTED) {
			//ActivityCompat的方法调用后，结果会以方法回调，即onRequestPermissionsResult
			if (pending.isEmpty()) requestCode = WRITE_EXTERNAL_STORAGE_100;
			if (!pending.contains(permission[0])) pending.add(permission[0]);
		}

		String[] permission200 = {Manifest.permission.READ_PHONE_STATE};
		//判断是否已拥有了所需的权限
		if (ContextCompat.checkSelfPermission(activity,permission200[0]) != PackageManager.PERMISSION_GRANTED) {
			//ActivityCompat的方法调用后，结果会以方法回调，即onRequestPermissionsResult
			if (pending.isEmpty()) requestCode = CAMERA_200;
			if (!pending.contains(permission200[0])) pending.add(permission200[0]);
		}

		String[] permission300 = {Manifest.permission.ACCESS_FINE_LOCATION};
		//判断是否已拥有了所需的权限
		if (ContextCompat.checkSelfPermission(activity,permission300[0]) != PackageManager.PERMISSION_GRANTED) {
			//ActivityCompat的方法调用后，结果会以方法回调，即onRequestPermissionsResult
			if (pending.isEmpty()) requestCode = CAMERA_300;
			if (!pending.contains(permission300[0])) pending.add(permission300[0]);
		}

		String[] permission400 = {Manifest.permission.ACCESS_COARSE_LOCATION};
		//判断是否已拥有了所需的权限
		if (ContextCompat.checkSelfPermission(activity,permission400[0]) != PackageManager.PERMISSION_GRANTED) {
			//ActivityCompat的方法调用后，结果会以方法回调，即onRequestPermissionsResult
			if (pending.isEmpty()) requestCode = CAMERA_400;
			if (!pending.contains(permission400[0])) pending.add(permission400[0]);
		}

		String[] permission500 = {Manifest.permission.READ_EXTERNAL_STORAGE};
		//判断是否已拥有了所需的权限
		if (ContextCompat.checkSelfPermission(activity,permission500[0]) != PackageManager.PERMISSION_GRANTED) {
			//ActivityCompat的方法调用后，结果会以方法回调，即onRequestPermissionsResult
			if (pending.isEmpty()) requestCode = CAMERA_500;
			if (!pending.contains(permission500[0])) pending.add(permission500[0]);
		}

		String[] permission600 = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
		//判断是否已拥有了所需的权限
		if (ContextCompat.checkSelfPermission(activity,permission600[0]) != PackageManager.PERMISSION_GRANTED) {
			//ActivityCompat的方法调用后，结果会以方法回调，即onRequestPermissionsResult
			if (pending.isEmpty()) requestCode = CAMERA_600;
			if (!pending.contains(permission600[0])) pending.add(permission600[0]);
		}

		if (!pending.isEmpty()) {
			ActivityCompat.requestPermissions(activity, pending.toArray(new String[0]), requestCode);
		}
	}
}
