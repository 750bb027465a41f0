/*
 * Single-method callback that the rewarded-ad loader's full-screen callback setter accepts.
 */
package ads.rewarded;

public interface AdEventListener {
  void onAdEvent();
}
