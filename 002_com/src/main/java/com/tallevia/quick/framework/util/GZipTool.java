/*
 * Gzip helpers over byte arrays, plus tryCompress, which decides from a string's length against a
 * size limit whether compressing is worth doing. Two system properties, read once at class load,
 * tune the output buffer guess for uncompress and the skip threshold for tryCompress.
 */
package com.tallevia.quick.framework.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * USE GZIP<br>
 *
 */
public class GZipTool {

	//系统默认压缩解压缩比率
	public static int EXPECT_COMPRESS_RATE = 8;
	//默认快速压缩门槛(与缓存超时最大长度成反比，超时长度/COMPRESS_FAST_THRESHOLD)，构成快速压缩门槛
	public static float COMPRESS_FAST_THRESHOLD = 3F;

	static {
		//可系统配置
		String s = System.getProperty("quick.gzip.expect.compress.rate");
		// Unparseable values keep the default; parsed ones are clamped, e.g. 500 becomes 100 and 0
		// becomes 1, while the threshold below is clamped to 1 to 6.
		if(s != null){
			try {
				int mtp = Integer.parseInt(s);
				EXPECT_COMPRESS_RATE = Math.min(100, Math.max(1, mtp));
			} catch(Exception ex){}
		}
		
		s = System.getProperty("quick.gzip.compress.fast.threshold");
		if(s != null){
			try {
				float mtp = Float.parseFloat(s);
				COMPRESS_FAST_THRESHOLD = Math.min(6F, Math.max(1F, mtp));
			} catch(Exception ex){}
		}
	}
	
	public final static Charset UTF8 = Charset.forName("UTF-8");
	public final static Charset ISO88591 = Charset.forName("ISO-8859-1");
	

	public final static byte[] tryCompress(String str, long cacheExpiredTo){
		if(str == null || str.length() == 0){
			return null;
		}
		
		// With cacheExpiredTo 3000 and threshold 3: over 3000 chars compresses at once, under 1000
		// returns null, and between them the UTF-8 bytes are counted, since multi-byte characters
		// can push 2500 chars past 3000 bytes.
		if(str.length() > cacheExpiredTo){
			try {
				return compress(str.getBytes(UTF8));
			} catch (IOException e) {}
		} else if(str.length() < (cacheExpiredTo / COMPRESS_FAST_THRESHOLD)){
			//不需要压缩
			return null;
		} else {
			byte[] bts = str.getBytes(UTF8);
			if(bts.length >= cacheExpiredTo){
				try {
					return compress(bts);
				} catch (IOException e) {}
			}
		}
		
		return null;
	}
	
	public final static byte[] compress(byte[] bytes) throws IOException {
		if(bytes == null){
			bytes = "".getBytes(UTF8);
		}
		
	    ByteArrayOutputStream out = new ByteArrayOutputStream(bytes.length + 1);
	    GZIPOutputStream gzip = null;
	    try {
	    	// The deflate buffer is half the input size, at least 1024 bytes; finish writes the
	    	// trailer before the bytes are copied out.
	    	gzip = new GZIPOutputStream(out, Math.max(1024, bytes.length / 2));
	        gzip.write(bytes);
	        gzip.finish();
	        return out.toByteArray();
	    } finally {
	    	if(gzip != null){
	    		try {
	    			gzip.close();
	    		} catch (IOException e) {}
		    }
	    }
	}

	public final static byte[] uncompress(byte[] bytes) throws IOException {
		if(bytes == null || bytes.length == 0){
			return bytes;
		}
		
		// Preallocates the expected expansion, e.g. 1000 input bytes at rate 8 reserves 8000, and
		// the stream still grows past that when needed.
		ByteArrayOutputStream out = new ByteArrayOutputStream(bytes.length * EXPECT_COMPRESS_RATE);
		ByteArrayInputStream in = new ByteArrayInputStream(bytes);
		GZIPInputStream ungzip = null;  
		try {
			ungzip = new GZIPInputStream(in, bytes.length + 1); 
			byte[] buffer = new byte[bytes.length < 4096? 1024 : 4096];   
			int n;   
			while ((n = ungzip.read(buffer)) >= 0) {   
				out.write(buffer, 0, n);   
			}
		    return out.toByteArray(); 
		
		} finally {
			if(ungzip != null){
	    		try {
	    			ungzip.close();
	    		} catch (IOException e) {}
		    }
		}
	}
	
}
