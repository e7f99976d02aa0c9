/*
 * Builds and shows styled dialogs from the LovelyDialog library, each using the DialogStyle theme
 * with a coloured header and an icon. The companion object lets callers use every builder as
 * DialogUtil.createX without an instance. Error and success dialogs are plain message dialogs. The
 * gender and prefix dialogs are single-choice lists that report the picked item through the given
 * listener. The PIN dialog is a text-input dialog that is configured and returned without being
 * shown.
 */
package telrivio.android.view_utils

import android.app.Activity
import android.content.Context
import android.view.View

import com.yarolegovich.lovelydialog.LovelyChoiceDialog
import com.yarolegovich.lovelydialog.LovelyStandardDialog
import com.yarolegovich.lovelydialog.LovelyTextInputDialog

import telrivio.android.R

class DialogUtil {

    companion object {

        /**
         * action defaults to null and goes straight to the OK button as its click listener.
         */
        fun createErrorDialog(context: Context, title:String, msg:String, action : View.OnClickListener? = null){
            LovelyStandardDialog(context, R.style.DialogStyle)
                    .setTopColorRes(R.color.color_error)
                    .setIcon(R.drawable.ic_cancel_24dp)
                    .setTitle(title)
                    .setMessage(msg)
                    .setPositiveButton("OK", action)
                    .show()
        }

        /**
         * Takes an Activity rather than a Context because OK sets RESULT_OK and finishes that
         * activity. setCancelable(false) leaves OK as the only way to close it.
         */
        fun createSuccessDialog(context: Activity, title:String, msg:String){
            LovelyStandardDialog(context, R.style.DialogStyle)
                    .setTopColorRes(R.color.color_success)
                    .setIcon(R.drawable.ic_check_circle_24dp)
                    .setTitle(title)
                    .setCancelable(false)
                    .setMessage(msg)
                    .setPositiveButton(context.getString(android.R.string.ok), object : View.OnClickListener {
                        override fun onClick(view: View) {
                            context.setResult(Activity.RESULT_OK)
                            context.finish()
                        }
                    })
                    .show()
        }

        /**
         * Items come from the gender_dialog string array resource, and the listener receives the
         * chosen String.
         */
        fun createGenderDialog(context: Context, itemSelectedListener: LovelyChoiceDialog.OnItemSelectedListener<String>){
            LovelyChoiceDialog(context, R.style.DialogStyle)
                    .setTopColorRes(R.color.color_item)
                    .setIcon(R.drawable.gender_male_female)
                    .setTitle(context.getString(R.string.genere))
                    .setItems(context.resources.getStringArray(R.array.gender_dialog), itemSelectedListener)
                    .show()
        }

        /**
         * Unlike the gender dialog, the caller supplies the items.
         */
        fun createPrefixDialog(context: Context, items: List<String>, itemSelectedListener: LovelyChoiceDialog.OnItemSelectedListener<String>){
            LovelyChoiceDialog(context, R.style.DialogStyle)
                    .setTopColorRes(R.color.color_item)
                    .setIcon(R.drawable.ic_phone_24dp)
                    .setTitle(context.getString(R.string.prefisso))
                    .setItems(items, itemSelectedListener)
                    .show()
        }

        /**
         * phone selects all three varying parts. true gives the SMS code message, the resend-SMS
         * button label and the phone icon. false gives the e-mail message, the resend-email label
         * and the email icon.
         */
        fun createInputPinDialog(context: Context, phone: Boolean, confirmListener: LovelyTextInputDialog.OnTextInputConfirmListener, negativeListener: View.OnClickListener) : LovelyTextInputDialog{
            val message = if(phone) context.getString(R.string.inserisci_il_codice_di_verifica_che_ti_abbiamo_mandato_al_tuo_cellulare) else context.getString(R.string.ti_abbiamo_inviato_una_e_mail_con_le_istruzioni_per_attivare_il_tuo_account)
            val negative = if(phone) context.getString(R.string.invia_nuovo_codice_sms) else context.getString(R.string.invia_di_nuovo_email)
            val iconResource = if(phone) R.drawable.ic_phone_24dp else R.drawable.ic_email_24dp
            val dialog = LovelyTextInputDialog(context, R.style.DialogStyle)
                    .setTopColorRes(R.color.color_item)
                    .setTitle(context.getString(R.string.conferma_account))
                    .setMessage(message)
                    .setIcon(iconResource)
                    .setConfirmButton(context.getString(R.string.conferma), confirmListener)
                    .setNegativeButton(negative, negativeListener)
            // Returned without show(), so the caller must show it and can keep the reference.
            return dialog
        }
    }
}
