/*
 * Base for binary statistics records: subclasses supply a category id and a first parameter, and
 * StatsCore stamps the time before serialization. writeBody lays out the fields, and writeTo
 * frames that body with a 4-byte length so that records can be concatenated into one upload.
 */
package app.stats;

import java.io.UnsupportedEncodingException;

import app.util.ByteEncoder;

import org.apache.http.util.ByteArrayBuffer;

public abstract class StatEvent {

	/**
	 * Writes a 2-byte length followed by the UTF-8 bytes, so "ab" becomes length 2, then 0x61
	 * 0x62.
	 */
	public static final void appendString(ByteArrayBuffer bab, String s) {
		try {
			byte[] utf8 = s.getBytes("utf-8");
			appendShort(bab, (short) utf8.length);
			bab.append(utf8, 0, utf8.length);
		} catch (UnsupportedEncodingException e) {
		}
	}

	public static final void appendInt(ByteArrayBuffer bab, int i) {
		bab.append(ByteEncoder.toBytes(i), 0, 4);
	}

	/**
	 * Writes 8 bytes, lowest byte first.
	 */
	private static void appendLong(ByteArrayBuffer bab, long l) {
		final byte[] ba = new byte[8];
		for (int i = 0; i < ba.length; i++) {
			ba[i] = new Long(l & 0xff).byteValue();
			l >>= 8;
		}
		bab.append(ba, 0, ba.length);
	}

	private static void appendShort(ByteArrayBuffer bab, short s) {
		bab.append(ByteEncoder.toBytes(s), 0, 2);
	}

	public abstract Short getCategoryId();

	public abstract Object getFirstParam();

	private Short pageId;

	private Long time;
	
	public StatEvent(short pageId) {
		this.pageId = pageId;
	}

	final Long getTime() {
		return time;
	}

	final void setTime(Long time) {
		this.time = time;
	}

	/**
	 * Layout: category short, page short, time as a decimal string, then the first parameter
	 * encoded by its runtime type. A type outside Byte, Short, Integer, Long and String adds
	 * nothing.
	 */
	protected void writeBody(ByteArrayBuffer bab) {
		if (getCategoryId() == null || getFirstParam() == null
				|| pageId == null) {
			throw new RuntimeException("行为统计事件分类Id 、事件发生源页面Id、事件第一参数 不能为空：" + this);
		}

		appendShort(bab, getCategoryId());
		appendShort(bab, pageId);
		appendString(bab, String.valueOf(time));
		final Object firstParam = getFirstParam();

		if (firstParam instanceof Byte) {
			bab.append((Byte) firstParam);
		} else if (firstParam instanceof Short) {
			appendShort(bab, (Short) firstParam);
		} else if (firstParam instanceof Integer) {
			appendInt(bab, (Integer) firstParam);
		} else if (firstParam instanceof Long) {
			appendLong(bab, (Long) firstParam);
		} else if (firstParam instanceof String) {
			appendString(bab, (String) firstParam);
		}
	}

	/**
	 * The body is built in a separate buffer first so that its size is known. A 20-byte body
	 * becomes 4 length bytes followed by 20 body bytes.
	 */
	final void writeTo(ByteArrayBuffer bab) {
		ByteArrayBuffer eventBab = new ByteArrayBuffer(50);
		writeBody(eventBab);
		int size = eventBab.length();
		bab.append(ByteEncoder.toBytes(size), 0, 4);
		bab.append(eventBab.buffer(), 0, size);
	}
}
