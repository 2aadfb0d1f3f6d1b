package unnamed;

import android.util.Patterns;

import java.util.regex.Pattern;

/**
 * Tells the kinds of account names apart (e-mail address, phone number, third-party "ally"
 * account) and checks a new password: 6 to 20 characters, no spaces, with a letter and a digit.
 */
public final class PasswordChecker {
    private static final Pattern PHONE = Pattern.compile("\\d{5,20}");
    private static final Pattern PASSWORD = Pattern.compile("(?=\\S*[A-Za-z])(?=\\S*\\d)\\S{6,20}");

    private PasswordChecker() {
    }

    public static boolean isEmail(String account) {
        return account != null && Patterns.EMAIL_ADDRESS.matcher(account).matches();
    }

    public static boolean isValidEmail(String account) { return isEmail(account); }

    /** Digits only, as a phone number is typed and as a phone account is stored. */
    public static boolean isPhoneNumber(String account) {
        return account != null && PHONE.matcher(account).matches();
    }

    public static boolean isPhone(String account) { return isPhoneNumber(account); }
    public static boolean isPhoneAccount(String account) { return isPhoneNumber(account); }

    /** An account of a third-party sign-in: neither an e-mail address nor a phone number. */
    public static boolean isAllyAccount(String account) {
        return account != null && !account.trim().isEmpty() && !isEmail(account) && !isPhoneNumber(account);
    }

    /** Third-party accounts are not shown in the account field. */
    public static boolean isHiddenAccount(String account) { return isAllyAccount(account); }

    public static boolean isValid(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    public static boolean isValidPassword(String password) { return isValid(password); }
}
