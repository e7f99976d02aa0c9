package telrivio.android.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.support.annotation.RequiresApi
import android.support.v4.app.NotificationCompat
import android.support.v4.app.NotificationManagerCompat
import android.support.v4.app.RemoteInput
import android.support.v4.content.ContextCompat
import android.widget.RemoteViews

import telrivio.android.GlideApp
import telrivio.android.R
import telrivio.android.init.SplashActivity
import telrivio.android.model.NotificationModel

/**
 * Builds and posts app notifications from a NotificationModel. Each NotificationService.Category
 * maps to a channel and a group with the same name, and the model's tipo code chooses the layout
 * and the small action icon.
 */
class NotificationUtil {

    companion object {
        private fun getNotificationCategory(context: Context,
                                            bulder: NotificationCompat.Builder,
                                            notificationModel: NotificationModel,
                                            largeIcon: Bitmap?,
                                            dxIcon: Bitmap?, sxIcon: Bitmap?): NotificationCompat.Builder {
            // The `when` must cover every Category value. Adding a category means adding a branch
            // here and a matching channel in createChannels.
            return when (notificationModel.category) {
                NotificationService.Category.SOCIAL -> getSocialNotification(context, bulder, notificationModel, largeIcon)
                NotificationService.Category.FRIEND -> getFriendNotification(context, bulder, notificationModel, largeIcon)
                NotificationService.Category.BIRTHDAY -> getBithdayNotification(context, bulder, notificationModel, largeIcon)
                NotificationService.Category.CERTIFICATE -> getCertificateNotification(context, bulder, notificationModel, largeIcon)
                NotificationService.Category.BOOKING -> getBookingNotification(context, bulder, notificationModel, largeIcon, sxIcon)
                NotificationService.Category.INVITATION -> getInvitationNotification(context, bulder, notificationModel, largeIcon, dxIcon, sxIcon)
                NotificationService.Category.OFFER -> getOfferNotification(context, bulder, notificationModel, largeIcon, dxIcon, sxIcon)
                NotificationService.Category.SCORE -> getScoreNotification(context, bulder, notificationModel, largeIcon)
                NotificationService.Category.PARTICIPATION -> getPartecipartionNotification(context, bulder, notificationModel, largeIcon, dxIcon, sxIcon)
            }
        }

        private
        fun getSocialNotification(context: Context,
                                  bulder: NotificationCompat.Builder,
                                  notificationModel: NotificationModel,
                                  largeIcon: Bitmap?): NotificationCompat.Builder {
            // Social tipo codes: 10 and 60 allow an inline reply, 20 and 30 use the thumb up and
            // thumb down icons, and any other value uses the default icon with no reply.
            return when (notificationModel.tipo) {
                10 -> createNotificationPost(context, bulder, notificationModel, R.drawable.ic_message_24dp, largeIcon)
                20 -> createNotificationStandard(context, bulder, notificationModel, R.drawable.ic_thumb_up_24dp, largeIcon)
                30 -> createNotificationStandard(context, bulder, notificationModel, R.drawable.ic_thumb_down_24dp, largeIcon)
                60 -> createNotificationPost(context, bulder, notificationModel, R.drawable.ic_message_24dp, largeIcon)
                else -> createNotificationStandard(context, bulder, notificationModel, R.drawable.ic_notification, largeIcon)
            }
        }

        private
        fun getPartecipartionNotification(context: Context,
                                          bulder: NotificationCompat.Builder,
                                          notificationModel: NotificationModel,
                                          largeIcon: Bitmap?,
                                          dxIcon: Bitmap?, sxIcon: Bitmap?): NotificationCompat.Builder {
            // Every participation tipo uses the sport layout. Only the action icon changes: 90 and
            // 180 add, 140 and 190 remove.
            return when (notificationModel.tipo) {
                90 -> createNotificationSport(context, bulder, notificationModel, R.drawable.ic_add_24dp, largeIcon, sxIcon, dxIcon)
                140 -> createNotificationSport(context, bulder, notificationModel, R.drawable.ic_remove_24dp, largeIcon, sxIcon, dxIcon)
                180 -> createNotificationSport(context, bulder, notificationModel, R.drawable.ic_add_24dp, largeIcon, sxIcon, dxIcon)
                190 -> createNotificationSport(context, bulder, notificationModel, R.drawable.ic_remove_24dp, largeIcon, sxIcon, dxIcon)
                else -> createNotificationSport(context, bulder, notificationModel, R.drawable.ic_notification, largeIcon, sxIcon, dxIcon)
            }
        }

        private
        fun getFriendNotification(context: Context,
                                  bulder: NotificationCompat.Builder,
                                  notificationModel: NotificationModel,
                                  largeIcon: Bitmap?): NotificationCompat.Builder {
            // Friend tipo 70 is a request and gets accept and decline buttons. Tipo 90 is shown as
            // a plain confirmation.
            return when (notificationModel.tipo) {
                70 -> createFriendNotification(context, bulder, notificationModel, R.drawable.ic_person_add_24dp, largeIcon)
                90 -> createNotificationStandard(context, bulder, notificationModel, R.drawable.ic_done_24dp, largeIcon)
                else -> createNotificationStandard(context, bulder, notificationModel, R.drawable.ic_notification, largeIcon)
            }
        }

        private
        fun getBookingNotification(context: Context,
                                   bulder: NotificationCompat.Builder,
                                   notificationModel: NotificationModel,
                                   largeIcon: Bitmap?, sxIcon: Bitmap?): NotificationCompat.Builder {
            // Booking tipo 120 (confirmed) and 140 (cancelled) use the booking layout. Other codes
            // fall back to native text with the builder's default icon.
            return when (notificationModel.tipo) {
                120 -> createNotificationBooking(context, bulder, notificationModel, R.drawable.ic_done_24dp, largeIcon, sxIcon)
                140 -> createNotificationBooking(context, bulder, notificationModel, R.drawable.ic_close_24dp, largeIcon, sxIcon)
                else -> createNativeNotification(bulder, notificationModel)
            }
        }

        private
        fun getScoreNotification(context: Context,
                                 bulder: NotificationCompat.Builder,
                                 notificationModel: NotificationModel,
                                 largeIcon: Bitmap?): NotificationCompat.Builder {
            // The four score codes share one layout, and any other code falls back to native text.
            return when (notificationModel.tipo) {
                110 -> createNotificationScore(context, bulder, notificationModel, largeIcon)
                120 -> createNotificationScore(context, bulder, notificationModel, largeIcon)
                130 -> createNotificationScore(context, bulder, notificationModel, largeIcon)
                140 -> createNotificationScore(context, bulder, notificationModel, largeIcon)
                else -> createNativeNotification(bulder, notificationModel)
            }
        }

        private fun getInvitationNotification(context: Context,
                                              bulder: NotificationCompat.Builder,
                                              notificationModel: NotificationModel,
                                              largeIcon: Bitmap?,
                                              dxIcon: Bitmap?,
                                              sxIcon: Bitmap?): NotificationCompat.Builder {

            return when (notificationModel.tipo) {
                // tipo 70 invitations get accept and decline buttons. The actions are added after
                // createNotificationSport has set the content, and both end up on the same
                // builder.
                70 -> createAction(context, notificationModel,
                        createNotificationSport(context, bulder, notificationModel, R.drawable.ic_calendar_question, largeIcon, sxIcon, dxIcon))
                90 -> createNotificationSport(context, bulder, notificationModel, R.drawable.ic_done_24dp, largeIcon, sxIcon, dxIcon)
                100 -> createNotificationSport(context, bulder, notificationModel, R.drawable.ic_close_24dp, largeIcon, sxIcon, dxIcon)
                else -> createNativeNotification(bulder, notificationModel)
            }
        }

        private
        fun getOfferNotification(context: Context,
                                 bulder: NotificationCompat.Builder,
                                 notificationModel: NotificationModel,
                                 largeIcon: Bitmap?,
                                 dxIcon: Bitmap?,
                                 sxIcon: Bitmap?): NotificationCompat.Builder {
            return when (notificationModel.tipo) {
                70 -> createAction(context, notificationModel,
                        createNotificationSport(context, bulder, notificationModel, R.drawable.ic_calendar_question, largeIcon, sxIcon, dxIcon))
                90 -> createNotificationSport(context, bulder, notificationModel, R.drawable.ic_done_24dp, largeIcon, sxIcon, dxIcon)
                100 -> createNotificationSport(context, bulder, notificationModel, R.drawable.ic_close_24dp, largeIcon, sxIcon, dxIcon)
                else -> createNativeNotification(bulder, notificationModel)
            }
        }

        private
        fun getBithdayNotification(context: Context,
                                   bulder: NotificationCompat.Builder,
                                   notificationModel: NotificationModel,
                                   largeIcon: Bitmap?): NotificationCompat.Builder {
            // A birthday uses the native text form with only the small icon swapped. largeIcon is
            // ignored.
            bulder.setSmallIcon(R.drawable.ic_cake_24dp)
            return createNativeNotification(bulder, notificationModel)
        }

        private
        fun getCertificateNotification(context: Context,
                                       bulder: NotificationCompat.Builder,
                                       notificationModel: NotificationModel,
                                       largeIcon: Bitmap?): NotificationCompat.Builder {
            // A certificate uses the native text form with an error icon. largeIcon is ignored.
            bulder.setSmallIcon(R.drawable.ic_error_24dp)
            return createNativeNotification(bulder, notificationModel)
        }

        private
        fun createStandardSmallView(context: Context,
                                    notificationModel: NotificationModel,
                                    action: Int, largeIcon: Bitmap?): RemoteViews {

            val notificationLayout = RemoteViews(context.packageName,
                    R.layout.notification_small)
            notificationLayout.setImageViewBitmap(R.id.big_icon, largeIcon)
            notificationLayout.setImageViewResource(R.id.small_icon, action)
            notificationLayout.setTextViewText(R.id.content_title, notificationModel.title)
            notificationLayout.setTextViewText(R.id.content_text, notificationModel.body)

            return notificationLayout
        }

        private
        fun createSportSmallView(context: Context,
                                 notificationModel: NotificationModel,
                                 largeIcon: Bitmap?): RemoteViews {

            val notificationLayout = RemoteViews(context.packageName,
                    R.layout.notification_small_sport)
            notificationLayout.setImageViewBitmap(R.id.big_icon, largeIcon)
            notificationLayout.setTextViewText(R.id.content_title, notificationModel.title)
            notificationLayout.setTextViewText(R.id.content_text, notificationModel.body)

            return notificationLayout
        }

        private
        fun createStandardBigView(context: Context,
                                  notificationModel: NotificationModel,
                                  action: Int, largeIcon: Bitmap?): RemoteViews {


            val notificationLayout = RemoteViews(context.packageName,
                    R.layout.notification_big)

            notificationLayout.setImageViewBitmap(R.id.big_icon, largeIcon)
            notificationLayout.setImageViewResource(R.id.small_icon, action)
            notificationLayout.setTextViewText(R.id.content_title, notificationModel.title)
            notificationLayout.setTextViewText(R.id.content_text, notificationModel.body)

            return notificationLayout
        }

        private
        fun createIntentAction(context: Context,
                               notificationModel: NotificationModel,
                               positive: Boolean): PendingIntent {
            // A fresh Intent is built on each call, so the accept and decline intents never share
            // extras. Only the response value differs between them: 1 for accept and 0 for
            // decline.
            val intent = Intent(context, NotificationServiceAction::class.java)
            intent.putExtra("notificationId", notificationModel.objectId)
            intent.putExtra("task", notificationModel.taskAction)
            intent.putExtra("hash", notificationModel.hash)
            intent.putExtra("response", if (positive) 1 else 0)
            intent.putExtra("objectId", notificationModel.objectId.toString())
            intent.putExtra("category", notificationModel.click_action.toString())
            // Both reply and accept/decline broadcasts go to NotificationServiceAction, so the
            // receiver tells them apart by this action string.
            intent.action = "Action"
            // The request code separates the accept and decline PendingIntents so
            // FLAG_UPDATE_CURRENT doesn't merge them into one. Accept uses objectId*2+1 and decline
            // uses objectId*2; for objectId 7 these are 15 and 14, so no two codes are equal.
            return PendingIntent.getBroadcast(context, if (positive) notificationModel.objectId+notificationModel.objectId+1 else notificationModel.objectId+notificationModel.objectId, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }

        private
        fun createAction(context: Context,
                         notificationModel: NotificationModel,
                         bulder: NotificationCompat.Builder): NotificationCompat.Builder {
            return bulder.addAction(R.drawable.ic_done_24dp,
                    context.getString(R.string.accept),
                    createIntentAction(context, notificationModel, true))
                    .addAction(R.drawable.ic_close_24dp,
                            context.getString(R.string.decline),
                            createIntentAction(context, notificationModel, false))
        }

        private
        fun createBookingBigView(context: Context,
                                 notificationModel: NotificationModel,
                                 action: Int,
                                 avatarSx: Bitmap?): RemoteViews {
            // Both branches inflate the same booking layout, so tipo has no effect here.
            val notificationLayout: RemoteViews = if (notificationModel.tipo == 70) {
                RemoteViews(context.packageName, R.layout.notification_big_booking)
            } else {
                RemoteViews(context.packageName, R.layout.notification_big_booking)
            }
            notificationLayout.setImageViewResource(R.id.dx_icon, action)
            notificationLayout.setImageViewBitmap(R.id.sx_icon, avatarSx)
            notificationLayout.setTextViewText(R.id.nameSx, notificationModel.nameSx)
            // Glide's submit().get() blocks until the bitmap is loaded, so this must run off the
            // main thread. A failed load makes get() throw, and the exception propagates out of
            // showTelrivioNotification. The background image is only set when sport has an entry
            // in SportResource.sportImage.
            if (SportResource.sportImage.containsKey(notificationModel.sport)) {
                notificationLayout.setImageViewBitmap(R.id.backgroundImage,
                        GlideApp.with(context)
                                .asBitmap()
                                .load(SportResource.sportImage[notificationModel.sport])
                                .submit()
                                .get())
            }
            notificationLayout.setTextViewText(R.id.content_title, notificationModel.title)
            notificationLayout.setTextViewText(R.id.content_text, notificationModel.body)

            return notificationLayout
        }


        private
        fun createSportBigView(context: Context,
                               notificationModel: NotificationModel,
                               action: Int,
                               avatarSx: Bitmap?,
                               avatarDx: Bitmap?): RemoteViews {

            // tipo 70 (an invitation or offer that expects a reply) selects the layout variant
            // meant to sit alongside the accept and decline actions.
            val notificationLayout: RemoteViews = if (notificationModel.tipo == 70) {
                RemoteViews(context.packageName, R.layout.notification_big_sport_action)
            } else {
                RemoteViews(context.packageName, R.layout.notification_big_sport)
            }

            notificationLayout.setImageViewBitmap(R.id.dx_icon, avatarDx)
            notificationLayout.setImageViewBitmap(R.id.sx_icon, avatarSx)
            notificationLayout.setImageViewResource(R.id.small_icon, action)
            notificationLayout.setTextViewText(R.id.nameSx, notificationModel.nameSx)
            notificationLayout.setTextViewText(R.id.nameDx, notificationModel.nameDx)
            // This blocking Glide load has the same off-main-thread requirement and failure
            // behavior as in the booking view.
            if (SportResource.sportImage.containsKey(notificationModel.sport)) {
                notificationLayout.setImageViewBitmap(R.id.backgroundImage,
                        GlideApp.with(context)
                                .asBitmap()
                                .load(SportResource.sportImage[notificationModel.sport])
                                .submit()
                                .get())
            }
            notificationLayout.setTextViewText(R.id.content_title, notificationModel.title)
            notificationLayout.setTextViewText(R.id.content_text, notificationModel.body)

            return notificationLayout
        }

        private
        fun createScoreBigView(context: Context,
                               notificationModel: NotificationModel): RemoteViews {

            val notificationLayout: RemoteViews = RemoteViews(context.packageName, R.layout.notification_big_score)

            notificationLayout.setTextViewText(R.id.scoreSx, notificationModel.scoreSx)
            notificationLayout.setTextViewText(R.id.scoreDx, notificationModel.scoreDx)

            // This blocking Glide load has the same off-main-thread requirement and failure
            // behavior as in the booking view.
            if (SportResource.sportImage.containsKey(notificationModel.sport)) {
                notificationLayout.setImageViewBitmap(R.id.backgroundImage,
                        GlideApp.with(context)
                                .asBitmap()
                                .load(SportResource.sportImage[notificationModel.sport])
                                .submit()
                                .get())
            }
            notificationLayout.setTextViewText(R.id.content_title, notificationModel.title)
            notificationLayout.setTextViewText(R.id.content_text, notificationModel.body)


            return notificationLayout
        }

        private
        fun showNotification(context: Context,
                             notification: Notification,
                             id: Int,
                             category: NotificationService.Category) {
            // The category parameter is not used here.
            with(NotificationManagerCompat.from(context)) {
                notify(id, notification)
            }
        }

        /**
         * Entry point. The builder is made first so that every category handler starts from the
         * shared defaults. The handler then adds its own content and the result is posted under
         * objectId. A later notification with the same objectId replaces this one.
         */
        fun showTelrivioNotification(context: Context,
                                     notificationModel: NotificationModel,
                                     largeIcon: Bitmap?,
                                     avatarSx: Bitmap?,
                                     avatarDx: Bitmap?) {
            // The avatars are passed here as (avatarDx, avatarSx) to match
            // getNotificationCategory's (dxIcon, sxIcon) order, so each side keeps its own bitmap.
            val notification = getNotificationCategory(context,
                    createNotificationBuider(context, notificationModel),
                    notificationModel,
                    largeIcon, avatarDx, avatarSx).build()
            showNotification(context, notification, notificationModel.objectId, notificationModel.category)
        }

        private
        fun createPendigIntent(context: Context,
                               notificationModel: NotificationModel): PendingIntent {

            // The N check here mirrors isLessN(). Both rely on inline replies and the decorated
            // custom views that N introduced.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val intent = Intent(context, NotificationServiceAction::class.java)
                intent.putExtra("notificationId", notificationModel.objectId)
                intent.putExtra("task", notificationModel.taskAction)
                intent.putExtra("hash", notificationModel.hash)
                intent.putExtra("objectId", notificationModel.objectId.toString())
                intent.putExtra("category", notificationModel.click_action.toString())
                intent.action = "ReplyAction"
                // On N and above, reply goes to a broadcast with action "ReplyAction" so the
                // inline RemoteInput text can be read without opening the app. Below N it falls
                // back to opening the app through SplashActivity.
                PendingIntent.getBroadcast(context, notificationModel.objectId, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            } else {
                PendingIntent.getActivity(context, notificationModel.objectId, createIntentOpenApp(context, notificationModel), PendingIntent.FLAG_UPDATE_CURRENT)
            }
        }

        private
        fun createNotificationPost(context: Context,
                                   bulder: NotificationCompat.Builder,
                                   notificationModel: NotificationModel,
                                   action: Int, largeIcon: Bitmap?): NotificationCompat.Builder {

            // "POST" is the RemoteInput result key. The receiver must read the reply text under
            // this same key.
            val remoteInput: RemoteInput = RemoteInput.Builder("POST")
                    .setLabel(context.getString(R.string.reply)).build()


            val replyAction: NotificationCompat.Action = NotificationCompat.Action.Builder(R.drawable.ic_reply_24dp,
                    context.getString(R.string.reply), createPendigIntent(context, notificationModel))
                    .addRemoteInput(remoteInput)
                    .setAllowGeneratedReplies(true)
                    .build()

            // The reply action is added before the standard content is applied. It stays on the
            // builder even when largeIcon is null and the native fallback is used.
            bulder.addAction(replyAction)

            return createNotificationStandard(context, bulder, notificationModel, action, largeIcon)
        }

        private
        fun createNativeNotification(bulder: NotificationCompat.Builder,
                                     notificationModel: NotificationModel): NotificationCompat.Builder {
            // This is the plain fallback: BigTextStyle shows the full body when the notification
            // is expanded.
            return bulder
                    .setContentTitle(notificationModel.title)
                    .setContentText(notificationModel.body)
                    .setStyle(NotificationCompat.BigTextStyle()
                            .bigText(notificationModel.body)
                            .setSummaryText(notificationModel.title)
                            .setBigContentTitle(notificationModel.title))
        }

        private
        fun createFriendNotification(context: Context,
                                     bulder: NotificationCompat.Builder,
                                     notificationModel: NotificationModel,
                                     action: Int, largeIcon: Bitmap?): NotificationCompat.Builder {

            // The accept and decline actions are added before the content is applied. The order
            // doesn't matter because both calls mutate the same builder.
            return createNotificationStandard(context, createAction(context, notificationModel, bulder), notificationModel, action, largeIcon)

        }

        private
        fun createNotificationStandard(context: Context,
                                       bulder: NotificationCompat.Builder,
                                       notificationModel: NotificationModel,
                                       action: Int, largeIcon: Bitmap?): NotificationCompat.Builder {

            // Without a large icon the custom layouts would have no image to show, so the
            // notification falls back to the plain BigTextStyle form.
            return if (largeIcon == null) {
                createNativeNotification(bulder, notificationModel)
            } else {
                // Below N the collapsed view stays native (title and body), and only the expanded
                // view is custom. On N and above a custom small view is set as well, and
                // DecoratedCustomViewStyle wraps both in the system header.
                if (isLessN()) {
                    bulder.setContentText(notificationModel.body)
                            .setContentTitle(notificationModel.title)
                            .setCustomBigContentView(createStandardBigView(context, notificationModel, action, largeIcon))
                            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                } else {
                    bulder.setContent(createStandardSmallView(context, notificationModel, action, largeIcon))
                            .setCustomBigContentView(createStandardBigView(context, notificationModel, action, largeIcon))
                            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                }

            }

        }

        private
        fun createNotificationSport(context: Context,
                                    bulder: NotificationCompat.Builder,
                                    notificationModel: NotificationModel,
                                    action: Int,
                                    largeIcon: Bitmap?, sxIcon: Bitmap?, dxIcon: Bitmap?): NotificationCompat.Builder {

            // A null largeIcon falls back to the native form, even when sxIcon and dxIcon are
            // present. sxIcon and dxIcon go only to the big view, and largeIcon goes only to the
            // small view.
            return if (largeIcon == null) {
                createNativeNotification(bulder, notificationModel)
            } else {
                if (isLessN()) {
                    bulder.setContentText(notificationModel.body)
                            .setContentTitle(notificationModel.title)
                            .setCustomBigContentView(createSportBigView(context, notificationModel, action, sxIcon, dxIcon))
                            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                } else {
                    bulder.setContent(createSportSmallView(context, notificationModel, largeIcon))
                            .setCustomBigContentView(createSportBigView(context, notificationModel, action, sxIcon, dxIcon))
                            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                }
            }


        }

        private
        fun createNotificationBooking(context: Context,
                                      bulder: NotificationCompat.Builder,
                                      notificationModel: NotificationModel,
                                      action: Int, largeIcon: Bitmap?, sxIcon: Bitmap?): NotificationCompat.Builder {

            // The same fallback applies here. Only the avatar on the left side (sxIcon) appears in
            // the booking big view.
            return if (largeIcon == null) {
                createNativeNotification(bulder, notificationModel)
            } else {
                if (isLessN()) {
                    bulder.setContentText(notificationModel.body)
                            .setContentTitle(notificationModel.title)
                            .setCustomBigContentView(createBookingBigView(context, notificationModel, action, sxIcon))
                            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                } else {
                    bulder.setContent(createStandardSmallView(context, notificationModel, action, largeIcon))
                            .setCustomBigContentView(createBookingBigView(context, notificationModel, action, sxIcon))
                            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                }

            }

        }

        @Suppress("UNUSED_PARAMETER")
        private
        fun createNotificationScore(context: Context,
                                    bulder: NotificationCompat.Builder,
                                    notificationModel: NotificationModel,
                                    largeIcon: Bitmap?): NotificationCompat.Builder {

            // Unlike the other builders, this one has no null largeIcon fallback. The score layout
            // never uses largeIcon, so it is always set.
            return bulder.setContentText(notificationModel.body)
                    .setContentTitle(notificationModel.title)
                    .setCustomBigContentView(createScoreBigView(context, notificationModel))
                    .setStyle(NotificationCompat.DecoratedCustomViewStyle())

        }

        private fun isLessN(): Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.N


        private
        fun createNotificationBuider(context: Context, notification: NotificationModel): NotificationCompat.Builder {

            // The channel id is the category name, so it must match an id that createChannels
            // registered. On O and above, a notification posted to a channel that was never
            // created is not shown.
            return NotificationCompat.Builder(context, notification.category.name)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setDefaults(NotificationCompat.DEFAULT_ALL)
                    .setContentIntent(PendingIntent.getActivity(context, notification.objectId, createIntentOpenApp(context, notification), PendingIntent.FLAG_UPDATE_CURRENT))
                    .setPriority(notification.priority)
                    .setGroup(notification.category.name)
                    .setGroupSummary(true)
                    .setSubText(notification.title)
                    .setColor(ContextCompat.getColor(context, R.color.color_item))
                    .setAutoCancel(true)
        }

        private
        fun createIntentOpenApp(context: Context, notificationModel: NotificationModel): Intent {
            return Intent(context, SplashActivity::class.java).apply {
                // CLEAR_TASK together with NEW_TASK restarts the app from SplashActivity with a
                // fresh task, discarding any existing back stack.
                setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                putExtra("url", notificationModel.taskOpenApp)
                putExtra("objectId", notificationModel.objectId.toString())
                putExtra("category", notificationModel.click_action.toString())
            }
        }

        fun createChannels(context: Context) {
            // Channels exist only on O and above. Calling createChannel again with an existing id
            // updates only its name and description; the importance stays as first set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Create the NotificationChannel
                createChannel(NotificationService.Category.SOCIAL.name, context.getString(R.string.social), "", context)
                createChannel(NotificationService.Category.FRIEND.name, context.getString(R.string.friend), "", context)
                createChannel(NotificationService.Category.BIRTHDAY.name, context.getString(R.string.birthday), "", context)
                createChannel(NotificationService.Category.CERTIFICATE.name, context.getString(R.string.certificate), "", context)
                createChannel(NotificationService.Category.BOOKING.name, context.getString(R.string.booking), "", context)
                createChannel(NotificationService.Category.INVITATION.name, context.getString(R.string.invitation), "", context)
                createChannel(NotificationService.Category.OFFER.name, context.getString(R.string.offer), "", context)
                createChannel(NotificationService.Category.SCORE.name, context.getString(R.string.score), "", context)
                createChannel(NotificationService.Category.PARTICIPATION.name, context.getString(R.string.participation), "", context)
            }
        }

        @RequiresApi(api = Build.VERSION_CODES.O)
        private fun createChannel(id: String, name: String, description: String, context: Context) {
            // IMPORTANCE_DEFAULT is fixed when the channel is first created. Changing it here has
            // no effect on installs where the channel already exists.
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(id, name, importance)
            channel.description = description
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            val notificationManager: NotificationManager = context.getSystemService(
                    Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }

    }


}
