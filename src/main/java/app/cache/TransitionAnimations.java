/*
 * Picks slide animation resource ids for screen changes and swaps them when LanguageManager
 * reports a right-to-left layout. The four get methods hold the choices, mixing the app's own anim
 * resources, another library's R class and the platform's android.R. Every other method is a
 * second name forwarding to one of them, so changing a get method changes all its aliases.
 */
package app.cache;

import com.foodbasics.hamburgini.R;

public final class TransitionAnimations {

   public static int getEnterAnimation() {
      return !LanguageManager.getInstance().isRtl() ? R.anim.slide_out_right : R.anim.slide_in_left;
   }

   public static int getExitAnimation() {
      return !LanguageManager.getInstance().isRtl() ? R.anim.slide_in_right : company.tap.gosellapi.R.anim.slide_out_left;
   }

   public static int enterAnimation() {
      return getEnterAnimation();
   }

   public static int exitAnimation() {
      return getExitAnimation();
   }

   public static int getDefaultEnterAnimation() {
      // Only this choice uses platform animations, which exist on every device.
      return !LanguageManager.getInstance().isRtl() ? android.R.anim.slide_in_left : android.R.anim.slide_out_right;
   }

   public static int getBackExitAnimation() {
      return !LanguageManager.getInstance().isRtl() ? company.tap.gosellapi.R.anim.slide_out_left : R.anim.slide_in_right;
   }

   // The account screens' names: moving forward to a screen and back from it.
   public static int forwardEnter() { return getEnterAnimation(); }
   public static int forwardExit() { return getExitAnimation(); }
   public static int backEnter() { return getDefaultEnterAnimation(); }
   public static int backExit() { return getBackExitAnimation(); }
   public static int forwardEnterAnimation() { return getEnterAnimation(); }
   public static int forwardExitAnimation() { return getExitAnimation(); }
   public static int backEnterAnimation() { return getDefaultEnterAnimation(); }
   public static int backExitAnimation() { return getBackExitAnimation(); }
}
