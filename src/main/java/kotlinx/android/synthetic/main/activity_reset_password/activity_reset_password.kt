/*
 * The view properties that the Kotlin Android Extensions plugin generates for activity_reset_password.xml:
 * each id of the layout, looked up in the activity and typed as the view it is.
 */
package kotlinx.android.synthetic.main.activity_reset_password

import android.app.Activity
import android.support.design.widget.TextInputEditText
import android.support.design.widget.TextInputLayout
import android.widget.ImageView
import telrivio.android.R

val Activity.backgroundImage: ImageView get() = findViewById<ImageView>(R.id.backgroundImage)!!
val Activity.text_input_layout_password: TextInputLayout get() = findViewById<TextInputLayout>(R.id.text_input_layout_password)!!
val Activity.editTextPassword: TextInputEditText get() = findViewById<TextInputEditText>(R.id.editTextPassword)!!
val Activity.text_input_layout_password_repeat: TextInputLayout get() = findViewById<TextInputLayout>(R.id.text_input_layout_password_repeat)!!
val Activity.editTextPassword_repeat: TextInputEditText get() = findViewById<TextInputEditText>(R.id.editTextPassword_repeat)!!
