/*
 * Handles incoming push messages and token refreshes. For each data message it reads the fields
 * and takes title and body from the notification payload if they are missing. It then reloads the
 * stored list of earlier messages and calls showNotification. showNotification validates the
 * message, appends it to the list, posts either one notification or a group of notifications, and
 * saves the list back. A refreshed token is cached per user and, when a user session exists, sent
 * through ActionCompleter; the onActionDone and failureCall callbacks record the outcome in
 * preferences.
 */
package com.valtevel.woworker.fcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import app.events.ActionEvent;
import app.events.ResultListenerRegistry;

import com.euromaster.myeuromaster.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.valtevel.woworker.ui.splash.SplashActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.UserSession;

import records.PushMessage;

import java.util.ArrayList;
import java.util.Map;
import java.util.StringTokenizer;

import com.google.gson.Gson;

import strings.StringDecoder;

import app.util.StringUtils;
import app.util.Logger;
import app.util.DeviceInfo;
import app.util.UrlBuilder;
import app.util.ResponseParser;

import app.remote.calls.ActionCompleter;

import app.storage.SecureCacheDatabase;
import app.storage.CacheKeys;

import app.prefs.EncryptedPrefs;

import app.validation2.ValidatorRegistry;

import lifecycle.LifecycleRegistry;

public class FcmMessageListenerService extends FirebaseMessagingService implements ActionCompleter.ActionCallback {

	/**
	 * Every grouped child and the summary share this key, so the system bundles them together.
	 */
	String groupKey = StringDecoder.decode( -549788123370214L);
	private static final String channelId = StringDecoder.decode( -552343628911334L);
	/**
	 * Holds the messages shown so far. onMessageReceived replaces it with the stored list when one
	 * is found; showNotification appends to it and writes it back as JSON.
	 */
	private ArrayList<PushMessage> notificationMessages = new ArrayList<>();

	@Override
	public void onMessageReceived( RemoteMessage remoteMessage ) {
		Logger.d( StringDecoder.decode( -550127425786598L), StringDecoder.decode( -550239094936294L));

		Map<String, String> dictionary = remoteMessage.getData();

		String sender = dictionary.get( StringDecoder.decode( -550329289249510L));
		String type = dictionary.get( StringDecoder.decode( -550376533889766L));
		String id = dictionary.get( StringDecoder.decode( -550398008726246L));
		String appId = dictionary.get( StringDecoder.decode( -550432368464614L));
		String tag = dictionary.get( StringDecoder.decode( -550475318137574L));
		String senderImage = dictionary.get( StringDecoder.decode( -550513972843238L));
		String body = dictionary.get( StringDecoder.decode( -550544037614310L));
		String title = dictionary.get( StringDecoder.decode( -550565512450790L));
		String sound = dictionary.get( StringDecoder.decode( -550591282254566L));

		// Messages without a type are ignored. Type 8 sets multiAction to 1, which
		// createContentIntent adds as an extra; every other type gives 0.
		if( type != null ) {
			int typeInt = Integer.parseInt( type );
			int multiAction = typeInt == 8 ? 1 : 0;

			// If either field is missing, all three values are taken from the notification
			// payload, so a sound sent in the data is replaced as well.
			if( (TextUtils.isEmpty(body) || TextUtils.isEmpty(title))
					&& remoteMessage.getNotification() != null ) {
				body = remoteMessage.getNotification().getBody();
				title = remoteMessage.getNotification().getTitle();
				sound = remoteMessage.getNotification().getSound();
			}

			String notificationsJson =
					EncryptedPrefs.getPrimaryString( getApplicationContext());

			// When nothing is stored, the list keeps whatever this service instance already holds.
			if( !TextUtils.isEmpty( notificationsJson )) {
				notificationMessages = ResponseParser.parseEntryMap(notificationsJson);
			}
			showNotification( type, title, body, sender, id, appId, sound, multiAction, tag, senderImage );
		}
	}

	//***********************************
	// Overrided methods
	//***********************************

	@Override public void onNewToken( String refreshedToken ) {
		super.onNewToken( refreshedToken );

		SecureCacheDatabase cache = SecureCacheDatabase.getInstance( getApplicationContext() );
		String user = cache.readValue( CacheKeys.currentUserKey() );

		// A user with no stored value under this per-user key gets no token handling at all.
		if( TextUtils.isEmpty( EncryptedPrefs.getString(getApplicationContext(), StringDecoder.decode( -549921267356390L ) + user )))
			return;

		String cachedToken = cache.readValue( CacheKeys.senderKey(user) );
		String cachedAppId = cache.readValue( CacheKeys.senderNameKey(user) );
		String newToken = new String( refreshedToken );

		// Store the refreshed token; when it changed, the previous one is kept and sent as well
		if( cachedToken == null ) {
		    cache.storeValue( CacheKeys.senderKey(user), refreshedToken);
		}
		else if( !cachedToken.equals(refreshedToken) ) {
			cache.storeValue( CacheKeys.senderKey(user), refreshedToken );
			cache.storeValue( CacheKeys.senderNameKey(user), cachedToken );
			cachedAppId = cachedToken;
		}

		// Example: on a first refresh cachedToken is null, so the token is stored and the app id
		// is the value under the second key or, if none, the default. A change from token A to B
		// stores B and moves A under the second key, and A is then sent as the app id alongside B.
		if( cachedAppId == null ) {
			cachedAppId = StringDecoder.decode( -549964217029350L );
		}

		UserSession data = UserSession.load( getApplicationContext() );
		if( data != null ) {
			String actionUrl = cache.readValue( CacheKeys.settingsKey() );
			String appId = cachedAppId;
			String token = newToken;

			// The settings value is split into the action list for the URL. The boolean argument
			// is true when a separate cache entry exists.
			ArrayList<String> actionList =  splitTokens( actionUrl );
			String idDevice = DeviceInfo.getDeviceId( getApplicationContext() );

			String languageCode = DeviceInfo.getLocale( getBaseContext() );
			String tokenUrl = UrlBuilder.buildActionUrl(
					data.getImage(),
					appId,
					token,
					cache.readValue(StringDecoder.decode( -549968511996646L)) != null,
					actionList,
					idDevice,
					languageCode
			);

			Bundle bundleAction = new Bundle();
			bundleAction.putString( StringDecoder.decode( -550024346571494L), refreshedToken );
			bundleAction.putString( StringDecoder.decode( -550084476113638L), user );

			// This service is passed as the ActionCallback, so the result is recorded by
			// onActionDone or failureCall.
			ActionCompleter.performAction( tokenUrl, bundleAction, this );
		}
	}

	@Override public void onActionDone(Bundle bundle) {
		SecureCacheDatabase cache = SecureCacheDatabase.getInstance( getApplicationContext() );
		SharedPreferences pref =
				PreferenceManager.getDefaultSharedPreferences( this );

		// Stores the token read from the result bundle under that user's sender key, then sets a
		// preference flag to true. failureCall sets a preference flag to false instead.
		String userId = bundle.getString( StringDecoder.decode( -552154650350310L));
		String tokenId = bundle.getString( StringDecoder.decode( -552189010088678L));
		cache.storeValue( CacheKeys.senderKey(userId), tokenId);

		pref.edit().putBoolean( StringDecoder.decode( -552249139630822L), true).apply();
	}

	@Override public void failureCall( HappyException error ) {
		PreferenceManager.getDefaultSharedPreferences( this )
				.edit().putBoolean( StringDecoder.decode( -552296384271078L), false).apply();
	}

	//***********************************
	// Helper methods
	//***********************************

	private ArrayList<String> splitTokens(String string) {
		// StringTokenizer never returns empty tokens, so consecutive delimiters add nothing to the
		// list.
		ArrayList<String> result = new ArrayList<>();
		StringTokenizer tokens = new StringTokenizer(string, StringDecoder.decode( -550118835852006L));

		while(tokens.hasMoreTokens())
			result.add(tokens.nextToken());

		return result;
	}

	private void showNotification(String type,
								  String title,
								  String message,
								  String receiver,
								  String sender,
								  String appId,
								  String sound,
								  int multiAction,
								  String tag,
								  String senderImage) {

		//Clean old notifications
		cancelAllNotifications();

		boolean validNotification = ValidatorRegistry.checkAll( receiver,
																type,
																multiAction );

		// Type 22 is first offered to registered listeners as a NEW_MESSAGE event. When
		// dispatchResult returns true, no system notification is posted and the message is not
		// added to the stored list.
		if( validNotification && String.valueOf(22).equals( type )) {
			Bundle bundle = new Bundle();
			bundle.putString( StringDecoder.decode( -550617052058342L), receiver);
			validNotification = !ResultListenerRegistry.dispatchResult( ActionEvent.NEW_MESSAGE,
																bundle );
		}

		// Every earlier notification was cancelled above, so afterwards only what this block posts
		// remains visible.
		if( validNotification ) {

			NotificationManager notificationManager = (NotificationManager) getSystemService( StringDecoder.decode( -550664296698598L ));
			String channel = resolveChannelId( sound );
			PendingIntent intent = createContentIntent( type,
														receiver,
														sender,
														appId,
														multiAction,
														tag,
														senderImage );
			// The message is appended before building, so the size check below counts it.
			notificationMessages.add( new PushMessage( type,
											  title,
											  message,
											  receiver,
											  sender,
											  appId,
											  sound,
											  multiAction,
											  tag,
											  senderImage ));

			Uri defaultSound = RingtoneManager.getDefaultUri( RingtoneManager.TYPE_NOTIFICATION );
			NotificationCompat.Builder notificationBuilder;

			int backgroundColor = getNotificationColor();

			// With several stored messages, each one is posted as its own grouped child with id
			// index+1, followed by a summary with id 0. Example: three messages give ids 1, 2 and
			// 3 plus the summary at 0, whose inbox lines show the messages at positions 1 and 2.
			if( notificationMessages.size() > 1 ) {

				for( int i = 0; i < notificationMessages.size(); i++ ) {
					PushMessage mess = notificationMessages.get( i );

					Notification singleNotificationGroup = buildNotification( mess, StringDecoder.decode( -550720131273446L), backgroundColor );

					notificationManager.notify( i + 1, singleNotificationGroup );
				}

				// A size above 1 guarantees that both indexes exist.
				PushMessage lastNoti = notificationMessages.get( notificationMessages.size() - 1 );
				PushMessage beforeLastNoti = notificationMessages.get( notificationMessages.size() - 2 );

				notificationBuilder = new NotificationCompat.Builder(this, channel)
						.setContentTitle( title )
						.setContentText( notificationMessages.size() + StringDecoder.decode( -550793145717478L) + StringUtils.getText(StringDecoder.decode( -550801735652070L)).toLowerCase())
						.setSmallIcon(R.drawable.icon_noti)
						.setStyle( new NotificationCompat.InboxStyle()
												   .addLine( beforeLastNoti.getMessage() )
												   .addLine( lastNoti.getMessage() )
												   .setBigContentTitle( notificationMessages.size() + StringDecoder.decode( -550857570226918L) + StringUtils.getText(StringDecoder.decode( -550866160161510L)).toLowerCase())
												   .setSummaryText( StringUtils.getText(StringDecoder.decode( -550921994736358L))))
						.setGroup( groupKey )
						.setColor( backgroundColor )
						.setContentIntent( intent )
						.setGroupSummary( true );
			} else {
				// A single message gets an expandable big-text notification that dismisses itself
				// when tapped.
				notificationBuilder = new NotificationCompat.Builder(this, channel)
						.setContentTitle( title )
						.setContentText( message )
						.setSmallIcon( R.drawable.icon_noti )
						.setStyle( new NotificationCompat.BigTextStyle().bigText( message ))
						.setAutoCancel( true )
						.setColor( backgroundColor )
						.setContentIntent( intent );
			}

			// Only whether a sound value is present matters: any non-null value plays the default
			// notification sound, not a named one.
			if( sound != null ) {
				notificationBuilder.setSound( defaultSound );
			} else {
				notificationBuilder.setSound( null );
			}

			// Because the id is always 0, each summary or single notification replaces the one
			// posted before it.
			notificationManager.notify( 0, notificationBuilder.build() );

			// onMessageReceived runs off the main thread, so the registry is notified through a
			// main-looper Handler.
			new Handler( Looper.getMainLooper() ).post( () -> {
				LifecycleRegistry.notifyResumed();
			} );

			/* Save shared pref state */
			Gson mapper = new Gson();

			// The whole list, including this message, is saved so the next message can rebuild the
			// group.
			String jsonData = mapper.toJson( notificationMessages );
			EncryptedPrefs.putString( getApplicationContext(),
										   StringDecoder.decode( -550999304147686L),
										   jsonData);
		}
	}

	/**
	 * A SecurityException from cancelAll is only logged, so a failed cleanup does not stop the new
	 * notification.
	 */
	private void cancelAllNotifications() {
		try {
			NotificationManager notificationManager =
					(NotificationManager) getBaseContext()
										  .getSystemService( StringDecoder.decode( -551905542247142L));

			notificationManager.cancelAll();
		} catch( SecurityException ex ) {
			Logger.e( StringDecoder.decode( -551961376821990L), StringDecoder.decode( -552073045971686L), ex );

		}
	}

	private PendingIntent createContentIntent(String type,
											  String receiver,
											  String sender,
											  String appId,
											  int multiAction,
											  String tag,
											  String senderImage) {

		Intent notificationIntent = new Intent(getApplicationContext(), SplashActivity.class);
		notificationIntent.putExtra( StringDecoder.decode( -551592009634534L), receiver);
		notificationIntent.putExtra( StringDecoder.decode( -551639254274790L), type);
		notificationIntent.putExtra( StringDecoder.decode( -551660729111270L), sender);
		notificationIntent.putExtra( StringDecoder.decode( -551695088849638L), appId);
		notificationIntent.putExtra( StringDecoder.decode( -551738038522598L), true);
		// Optional extras are added only when set: multiAction only when it is 1, and tag and
		// image only when non-empty.
		if( multiAction == 1 ) {
			notificationIntent.putExtra( StringDecoder.decode( -551789578130150L), multiAction);
		}
		if( !TextUtils.isEmpty( tag )) {
			notificationIntent.putExtra( StringDecoder.decode( -551828232835814L), tag);
		}
		if( !TextUtils.isEmpty( senderImage )) {
			notificationIntent.putExtra( StringDecoder.decode( -551866887541478L), senderImage);
		}

		notificationIntent.addFlags( 605028352 );
		// The request code is the receiver parsed as an integer, or a default when the receiver is
		// empty; a receiver that is not a number falls back to the parsed type. Different request
		// codes keep the PendingIntents for different receivers apart, since extras alone do not
		// distinguish them.
		String requestCode = TextUtils.isEmpty( receiver ) ? StringDecoder.decode( -551896952312550L) : receiver;
		PendingIntent contentIntent = null;

		try {
			contentIntent = PendingIntent.getActivity( this,
					Integer.parseInt( requestCode ),
					notificationIntent,
					getPendingIntentFlags());
		} catch( NumberFormatException ex ) {
			contentIntent = PendingIntent.getActivity( this,
					Integer.parseInt( type ),
					notificationIntent,
					getPendingIntentFlags());
		}

		return contentIntent;
	}

	/**
	 * Builds one silent child of the group with its own content intent, so tapping it opens that
	 * message's target.
	 */
	private Notification buildNotification( PushMessage mess,
											String channel,
											int backgroundColor ) {
		PendingIntent intent = createContentIntent( mess.getType(),
													mess.getReceiver(),
													mess.getSender(),
													mess.getAppId(),
													mess.getMultiAction(),
													mess.getTag(),
													mess.getSenderImage());
		return new NotificationCompat.Builder( this, channel )
				.setSmallIcon( R.drawable.icon_noti )
				.setContentTitle( mess.getTitle() )
				.setContentText( mess.getMessage() )
				.setGroup( groupKey )
				.setContentIntent( intent )
				.setColor( backgroundColor )
				.setSound( null )
				.build();
	}

	/**
	 * Channels exist from Android O, so there a sound or silent channel is chosen by whether a
	 * sound was sent. Below O a single default id is returned, and the compat builder ignores it.
	 */
	private String resolveChannelId(String sound) {
		String channel = StringDecoder.decode( -551398736106214L);
		if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ) {
			if (sound != null )
				channel = StringDecoder.decode( -551458865648358L);
			else
				channel = StringDecoder.decode( -551518995190502L);
		}
		return channel;
	}

	/**
	 * Reads a stored color string in Color.parseColor format, such as #RRGGBB. A null or empty
	 * value keeps gray.
	 */
	private int getNotificationColor() {
		String color = EncryptedPrefs.getString( getApplicationContext(),
												 StringDecoder.decode( -551059433689830L));
		Logger.d( StringDecoder.decode( -551115268264678L), StringDecoder.decode( -551226937414374L) + color);

		int backgroundColor = Color.GRAY;
		if( color != null && !TextUtils.isEmpty( color )) {
			backgroundColor = Color.parseColor( color );
		}
		Logger.d( StringDecoder.decode( -551257002185446L), StringDecoder.decode( -551368671335142L) + backgroundColor);

		return backgroundColor;
	}

	private int getPendingIntentFlags() {

		// FLAG_IMMUTABLE is used from API 23 on, and older versions get one-shot alone. One-shot
		// lets each PendingIntent be sent only once.
		if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
			return PendingIntent.FLAG_ONE_SHOT
				| PendingIntent.FLAG_IMMUTABLE;
		}

		return PendingIntent.FLAG_ONE_SHOT;
	}
}
