/*
 * The view properties that the Kotlin Android Extensions plugin generates for activity_sign_up_step1.xml:
 * each id of the layout, looked up in the activity and typed as the view it is.
 */
package kotlinx.android.synthetic.main.activity_sign_up_step1

import android.app.Activity
import android.support.design.widget.TextInputEditText
import android.support.design.widget.TextInputLayout
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import telrivio.android.R

/**
 * Each getter calls findViewById on every read and keeps no cache. The !! throws
 * NullPointerException when the activity's content view has no view with this id. The same
 * property name is declared for other layouts in their own packages, so the import decides which
 * one a file uses.
 */
val Activity.backgroundImage: ImageView get() = findViewById<ImageView>(R.id.backgroundImage)!!
/**
 * The fields come in pairs: a TextInputLayout property, then a TextInputEditText property. The
 * pairs are name, surname, gender, birth, place, tax and card.
 */
val Activity.text_input_layout_name: TextInputLayout get() = findViewById<TextInputLayout>(R.id.text_input_layout_name)!!
val Activity.editTextName: TextInputEditText get() = findViewById<TextInputEditText>(R.id.editTextName)!!
val Activity.text_input_layout_surname: TextInputLayout get() = findViewById<TextInputLayout>(R.id.text_input_layout_surname)!!
val Activity.editTextSurname: TextInputEditText get() = findViewById<TextInputEditText>(R.id.editTextSurname)!!
val Activity.text_input_layout_gender: TextInputLayout get() = findViewById<TextInputLayout>(R.id.text_input_layout_gender)!!
val Activity.editTextGender: TextInputEditText get() = findViewById<TextInputEditText>(R.id.editTextGender)!!
val Activity.text_input_layout_birth: TextInputLayout get() = findViewById<TextInputLayout>(R.id.text_input_layout_birth)!!
val Activity.editTextBirth: TextInputEditText get() = findViewById<TextInputEditText>(R.id.editTextBirth)!!
val Activity.text_input_layout_place: TextInputLayout get() = findViewById<TextInputLayout>(R.id.text_input_layout_place)!!
val Activity.editTextPlace: TextInputEditText get() = findViewById<TextInputEditText>(R.id.editTextPlace)!!
val Activity.text_input_layout_tax: TextInputLayout get() = findViewById<TextInputLayout>(R.id.text_input_layout_tax)!!
val Activity.editTextTax: TextInputEditText get() = findViewById<TextInputEditText>(R.id.editTextTax)!!
val Activity.text_input_layout_card: TextInputLayout get() = findViewById<TextInputLayout>(R.id.text_input_layout_card)!!
val Activity.editTextCard: TextInputEditText get() = findViewById<TextInputEditText>(R.id.editTextCard)!!
/**
 * msgCheck is typed as a plain TextView and checkboxTerms as a CheckBox. A view of another type
 * under these ids fails the cast when the property is read.
 */
val Activity.msgCheck: TextView get() = findViewById<TextView>(R.id.msgCheck)!!
val Activity.checkboxTerms: CheckBox get() = findViewById<CheckBox>(R.id.checkboxTerms)!!
