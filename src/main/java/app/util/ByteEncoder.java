/*
 * Encodes int and short values as little-endian byte arrays with the lowest byte first; the event
 * writer uses the int form for the log's record count header.
 */
package app.util;

public class ByteEncoder {
	
	// 小端
	public static byte[] toBytes(int num){
	    byte[] bb = new byte[4];   
	    int temp = 0;
	    temp = num;  
	    // 258 encodes as 02 01 00 00; the sign bits that >>= shifts in are dropped because only
	    // the low bytes are kept.
	    for(int i=0;i<bb.length;i++){   
	        bb[i]=(byte)(temp & 0xff);   
	        temp >>=8;  
	    }   
	    
	    return bb;    
	}
	public static byte[] toBytes(short num){
	    byte[] bb = new byte[2];   
	    int temp = 0;
	    temp = num;  
	    for(int i=0;i<bb.length;i++){   
	        bb[i]=(byte)(temp & 0xff);   
	        temp >>=8;  
	    }
	    
	    return bb;    
	}

}
