/*
 * Turns a string-to-string map into a read-only notification: each field is looked up by its key
 * once, at construction, and gets an empty string, -1, 0 or "-" when the key is absent. Two
 * computed properties turn click_action into a NotificationService.Category and a priority.
 * toString gives most of the fields as one line of text.
 */
package telrivio.android.model

import telrivio.android.notification.NotificationService

class NotificationModel(map: Map<String, String>) {

    val body = map["body"] ?: ""
    val hash = map["hash"] ?: ""
    /**
     * tipo, badge, click_action and sport are parsed with toInt, so a key that is present but not
     * numeric throws NumberFormatException out of the constructor.
     */
    val tipo = map["tipo"]?.toInt() ?: -1
    /**
     * objectId goes through parseInt instead, so a missing value and a value like "12a" both
     * become -1.
     */
    val objectId = parseInt(map["objectId"])
    val badge = map["badge"]?.toInt() ?: -1
    val sound = map["sound"] ?: ""
    val title = map["title"] ?: ""
    val click_action = map["click_action"]?.toInt() ?: -1
    val avatarThumb = map["avatarThumb"] ?: ""
    val taskOpenApp = map["taskOpenApp"] ?: ""
    val taskAction = map["taskAction"] ?: ""
    val avatarSx = map["avatarSx"] ?: ""
    val avatarDx = map["avatarDx"] ?: ""
    val nameDx = map["nameDx"] ?: ""
    val nameSx = map["nameSx"] ?: ""
    /**
     * sport falls back to 0 rather than -1, and the two scores fall back to "-".
     */
    val sport = map["sport"]?.toInt() ?: 0
    val scoreSx = map["scoreSx"] ?: "-"
    val scoreDx = map["scoreDx"] ?: "-"

    private fun parseInt(string: String?): Int {
        return try {
            string?.toInt() ?: -1
        } catch (nfE: NumberFormatException) {
            -1
        }
    }

    /**
     * This is computed again on every read. first throws NoSuchElementException when no Category
     * id equals click_action, for example the -1 used when the key is absent, unless some Category
     * has that id.
     */
    val category: NotificationService.Category get() {
        return NotificationService.Category.values().first { it.id == click_action }
    }

    val priority: Int get() {
        return when (click_action) {
            // Invitations, offers and participations get priority 5; every other action, including
            // -1, gets 3.
            NotificationService.Category.INVITATION.id,
            NotificationService.Category.OFFER.id,
            NotificationService.Category.PARTICIPATION.id -> 5
            else -> 3
        }
    }

    override fun toString(): String {
        return "NotificationModel(body='$body', hash='$hash', tipo=$tipo" +
                ", objectId=$objectId, badge=$badge, sound='$sound', title='$title'" +
                ", click_action=$click_action, avatarThumb='$avatarThumb'" +
                ", taskOpenApp='$taskOpenApp', taskAction='$taskAction'" +
                ", avatarSx='$avatarSx', avatarDx='$avatarDx', nameDx='$nameDx'" +
                ", nameSx='$nameSx')"
    }

}
