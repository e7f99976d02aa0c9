package telrivio.android

import android.content.Context
import android.net.ConnectivityManager
import android.util.Patterns
import io.reactivex.disposables.Disposable

/**
 * Checks shared by the presenters. The field checks let empty text pass, so that a required field
 * is left to each form's own validation.
 */
object Utils {

    fun isOnline(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }

    fun isEmailValid(email: String): Boolean =
            email.isEmpty() || Patterns.EMAIL_ADDRESS.matcher(email).matches()

    /**
     * The password rule: at least 8 characters, with letters and digits. Returns the text of the
     * first rule broken, or "" when there is none.
     */
    fun isPasswordValid(password: String): String = when {
        password.isEmpty() -> ""
        password.length < 8 -> "La password deve avere almeno 8 caratteri"
        password.none { it.isLetter() } -> "La password deve contenere almeno una lettera"
        password.none { it.isDigit() } -> "La password deve contenere almeno un numero"
        else -> ""
    }

    fun isPasswordValid2(password: String): Boolean = isPasswordValid(password).isEmpty()

    fun safelyUnsubscribe(disposable: Disposable?) {
        if (disposable != null && !disposable.isDisposed) disposable.dispose()
    }
}
