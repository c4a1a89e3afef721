/*
 * Static helpers that read and write typed values in an EncryptedSharedPreferences file whose
 * master key uses AES256-GCM. Every call opens the encrypted file anew. Each getter looks in the
 * encrypted file first. On a miss it checks a plain SharedPreferences file; if the key is there,
 * the value is copied into the encrypted file and the plain entry is deleted, so values move over
 * one key at a time as they are read. A null Context returns the default at once, and setup errors
 * are logged and turned into defaults or skipped writes.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import java.io.IOException;
import java.security.GeneralSecurityException;

import strings.StringDecoder;
import app.util.Logger;

/**
 * Utility class that will hold encrypted preferences shared constants and methods
 *
 */

public class EncryptedPrefs {

	/**
	 * Key names, each decoded through StringDecoder once when the class initialises; the public
	 * ones are for callers to pass as key.
	 */
	public static final String keyTheta = StringDecoder.decode(-562737449767654L);

	private static final String keyDelta = StringDecoder.decode(-562531291337446L);

	private static final String keyEta = StringDecoder.decode(-562694500094694L);

	private static final String keyAlpha = StringDecoder.decode(-562350902711014L);

	private static final String keyGamma = StringDecoder.decode(-562479751729894L);

	public static final String keyIota = StringDecoder.decode(-562806169244390L);

	public static final String keyBeta = StringDecoder.decode(-562423917155046L);

	public static final String keyEpsilon = StringDecoder.decode(-562561356108518L);

	public static final String keyZeta = StringDecoder.decode(-562621485650662L);

	public static final String keyKappa = StringDecoder.decode(-562853413884646L);

	/**
	 * Builds or loads the master key and opens the named encrypted file; both steps can throw
	 * GeneralSecurityException or IOException, which each caller catches. Key names are encrypted
	 * deterministically with AES256-SIV so lookups by name still work, and values use AES256-GCM.
	 */
	private static SharedPreferences openEncryptedPrefs(Context context) throws IOException, GeneralSecurityException {

		MasterKey masterKey = new MasterKey.Builder(context)

			.setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build();

		return EncryptedSharedPreferences.create(context,

			StringDecoder.decode(-560345152983782L), masterKey,

			EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,

			EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);

	}

	public static boolean getBoolean(Context context, String key) {
		// Returned for a null context, for a key missing from both stores, and after a setup
		// failure.
		boolean flag = false;

		if (context == null) {
			return flag;
		}

		try {
			SharedPreferences prefs = openEncryptedPrefs(context);

			// The encrypted store wins: if it holds the key, the plain file is not consulted.
			if (prefs.contains(key)) {
				flag = prefs.getBoolean(key, false);
			} else {
				// Migration path: the plain value is written into the encrypted store first and
				// only then removed from the plain file; apply() writes to disk asynchronously.
				SharedPreferences oldPrefs = context.getSharedPreferences(StringDecoder.decode(-561281455854310L), Context.MODE_PRIVATE);

				if (oldPrefs.contains(key)) {
					flag = oldPrefs.getBoolean(key, false);
					EncryptedPrefs.putBoolean(context, key, flag);

					SharedPreferences.Editor editor = oldPrefs.edit();
					editor.remove(key);
					editor.apply();
				}
			}
		} catch (GeneralSecurityException | IOException e) {
			// Logged and swallowed; the caller gets false, exactly as for a missing key, so the
			// two cases cannot be told apart.
			Logger.error(StringDecoder.decode(-561332995461862L), StringDecoder.decode(-561406009905894L), e);
		}

		return flag;
	}

	/**
	 * Same encrypted-then-plain lookup and migration as getBoolean, for int values, with 0 as the
	 * default.
	 */
	public static int getInt(Context context, String key) {
		int i = 0;

		if (context == null) {
			return i;
		}

		try {
			SharedPreferences prefs = openEncryptedPrefs(context);

			if (prefs.contains(key)) {
				i = prefs.getInt(key, 0);
			} else {
				SharedPreferences oldPrefs = context.getSharedPreferences(StringDecoder.decode(-561676592845542L), Context.MODE_PRIVATE);

				if (oldPrefs.contains(key)) {
					i = oldPrefs.getInt(key, 0);
					EncryptedPrefs.putInt(context, key, i);

					SharedPreferences.Editor editor = oldPrefs.edit();
					editor.remove(key);
					editor.apply();
				}
			}
		} catch (GeneralSecurityException | IOException e) {
			Logger.error(StringDecoder.decode(-561728132453094L), StringDecoder.decode(-561801146897126L), e);
		}

		return i;
	}

	/**
	 * Same lookup and migration for long values, with 0L as the default.
	 */
	public static long getLong(Context context, String key) {

		long l = 0L;

		if (context == null) {
			return l;
		}

		try {
			SharedPreferences prefs = openEncryptedPrefs(context);

			if (prefs.contains(key)) {
				l = prefs.getLong(key, 0L);
			} else {
				SharedPreferences oldPrefs = context.getSharedPreferences(StringDecoder.decode(-561874161341158L), Context.MODE_PRIVATE);

				if (oldPrefs.contains(key)) {
					l = oldPrefs.getLong(key, 0L);
					EncryptedPrefs.putLong(context, key, l);

					SharedPreferences.Editor editor = oldPrefs.edit();
					editor.remove(key);
					editor.apply();
				}
			}
		} catch (GeneralSecurityException | IOException e) {
			Logger.error(StringDecoder.decode(-561925700948710L), StringDecoder.decode(-561998715392742L), e);
		}
		return l;
	}

	public static String getString(Context context, String key) {
		// The default is a decoded constant, returned for a null context, a key absent from both
		// stores, or a setup failure.
		String value = StringDecoder.decode(-561071002456806L);

		if (context == null) {
			return value;
		}

		try {
			SharedPreferences prefs = openEncryptedPrefs(context);

			if (prefs.contains(key)) {
				value = prefs.getString(key, StringDecoder.decode(-561075297424102L));
			} else {
				SharedPreferences oldPrefs = context.getSharedPreferences(StringDecoder.decode(-561079592391398L), Context.MODE_PRIVATE);

				if (oldPrefs.contains(key)) {
					value = oldPrefs.getString(key, StringDecoder.decode(-561131131998950L));
					EncryptedPrefs.putString(context, key, value);

					SharedPreferences.Editor editor = oldPrefs.edit();
					editor.remove(key);
					editor.apply();
				}
			}
		} catch (GeneralSecurityException | IOException e) {
			Logger.error(StringDecoder.decode(-561135426966246L), StringDecoder.decode(-561208441410278L), e);
		}

		return value;
	}

	/**
	 * Removes the key from the encrypted store only; a copy still held in the plain file would be
	 * migrated back by the next get.
	 */
	public static void remove(Context context, String key) {

		if (context == null) {
			return;
		}

		try {
			SharedPreferences prefs = openEncryptedPrefs(context);
			SharedPreferences.Editor editor = prefs.edit();
			editor.remove(key);
			editor.apply();
		} catch (GeneralSecurityException | IOException e) {
			Logger.error(StringDecoder.decode(-562204873822950L), StringDecoder.decode(-562277888266982L), e);
		}
	}

	/**
	 * Each writer opens the encrypted store and applies asynchronously; on a setup failure the
	 * value is dropped after logging. getInt also calls this to migrate plain values.
	 */
	public static void putInt(Context context, String key, int value) {
		if (context == null) {
			return;
		}

		try {
			SharedPreferences prefs = openEncryptedPrefs(context);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt(key, value);
			editor.apply();
		} catch (GeneralSecurityException | IOException e) {
			Logger.error(StringDecoder.decode(-560705930236646L), StringDecoder.decode(-560778944680678L), e);
		}
	}

	public static void putLong(Context context, String key, long value) {
		if (context == null) {
			return;
		}

		try {
			SharedPreferences prefs = openEncryptedPrefs(context);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putLong(key, value);
			editor.apply();
		} catch (GeneralSecurityException | IOException e) {
			Logger.error(StringDecoder.decode(-560851959124710L), StringDecoder.decode(-560924973568742L), e);
		}

	}

	public static void putString(Context context, String key, String value) {
		if (context == null) {
			return;
		}

		try {
			SharedPreferences prefs = openEncryptedPrefs(context);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(key, value);
			editor.apply();
		} catch (GeneralSecurityException | IOException e) {
			Logger.error(StringDecoder.decode(-560413872460518L), StringDecoder.decode(-560486886904550L), e);
		}
	}

	/**
	 * getBoolean calls this to migrate plain values; a null context or setup failure leaves
	 * nothing written.
	 */
	public static void putBoolean(Context context, String key, boolean value) {
		if (context == null) {
			return;
		}

		try {
			SharedPreferences prefs = openEncryptedPrefs(context);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean(key, value);
			editor.apply();
		} catch (GeneralSecurityException | IOException e) {
			Logger.error(StringDecoder.decode(-560559901348582L), StringDecoder.decode(-560632915792614L), e);
		}
	}


	/**
	 * Reads flagKey behind a decoded prefix, so callers pass the bare name; an unset flag reads as
	 * false.
	 */
	public static boolean isFlagSet(Context context, String flagKey) {
		return EncryptedPrefs.getBoolean(context, StringDecoder.decode(-562174809051878L) + flagKey);
	}

	/**
	 * Reads a fixed decoded key; getSecondaryString does the same with another key.
	 */
	public static String getPrimaryString(Context ct) {
		return EncryptedPrefs.getString(ct, StringDecoder.decode(-562071729836774L));
	}

	public static String getSecondaryString(Context c) {
		return EncryptedPrefs.getString(c, StringDecoder.decode(-562131859378918L));
	}

	/**
	 * Stores true under a decoded prefix plus flagKey; this method only ever writes true.
	 */
	public static void setFlag(Context context, String flagKey) {
		if (context == null) return;

		EncryptedPrefs.putBoolean(context, StringDecoder.decode(-561040937685734L) + flagKey, true);

	}

	/**
	 * Writes the string under a fixed decoded key through putString, so a null context is ignored.
	 */
	public static void setPrimaryString(Context c, String string) {
		EncryptedPrefs.putString(c, StringDecoder.decode(-560997988012774L), string);
	}

}
