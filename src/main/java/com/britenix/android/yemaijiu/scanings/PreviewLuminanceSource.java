/*
 * Adapts zxing's PlanarYUVLuminanceSource to a crop of a preview frame. The crop rectangle and the
 * mirroring flag are passed through, and row and matrix reads are delegated to the wrapped source.
 */
package com.britenix.android.yemaijiu.scanings;

import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;

/**
 * 相机预览帧（YUV）中扫描框区域的亮度数据，交给 zxing 解码。
 * 预览帧的前 dataWidth*dataHeight 个字节就是亮度平面，由 zxing 的 PlanarYUVLuminanceSource 读取。
 */
public final class PreviewLuminanceSource extends LuminanceSource {

	private final PlanarYUVLuminanceSource source;

	public PreviewLuminanceSource(byte[] yuvData, int dataWidth, int dataHeight, int left,
			int top, int width, int height, boolean reverseHorizontal) {
		// The superclass gets the crop size, which is also the size the wrapped source serves.
		super(width, height);
		source = new PlanarYUVLuminanceSource(yuvData, dataWidth, dataHeight, left, top,
				width, height, reverseHorizontal);
	}

	@Override
	public byte[] getRow(int y, byte[] row) {
		return source.getRow(y, row);
	}

	@Override
	public byte[] getMatrix() {
		return source.getMatrix();
	}
}
