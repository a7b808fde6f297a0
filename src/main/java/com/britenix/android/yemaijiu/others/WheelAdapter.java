package com.britenix.android.yemaijiu.others;

/**
 * Wheel adapter.
 */
public interface WheelAdapter {
	
    /**
     * @return the item count
     */
    int getCount();
    
    /**
     * @return the maximum item length
     */
    int getMaxLength();

    /**
     * Gets a wheel item by index.
     * 
     * @param index the item index
     * @return the wheel item text or null
     */
    String getItem(int index);

}
