/*
 * Callback that receives each user sign returned by registration.
 */
package app.stats;

public interface UserSignListener {

	public void onUserSign(String userSign);
}
