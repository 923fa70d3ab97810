/*
 * Checks text against Android's email pattern; null counts as invalid.
 */
package util;

import android.util.Patterns;

public class EmailValidator {

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
