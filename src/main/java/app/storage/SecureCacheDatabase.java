/*
 * Keeps string key-value pairs in a SQLite database opened through SQLiteAssetHelper, encrypting
 * keys and values with one process-wide secret key before they reach a table. storeValue and
 * readValue are the core. The typed readers and writers build a key through CacheKeys and go
 * through them, and the parsed getters turn the decrypted JSON into response objects through
 * ResponseParser. getInstance must run first, because it creates the single instance and loads or
 * generates the key that encryptValue and decryptValue use. Several methods rewrite per-user
 * entries and keep them in step with the user list stored under usersKey.
 */
package app.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Base64;

import app.prefs.EncryptedPrefs;
import app.response.HomeResponse;
import app.response.NotificationsResponse;
import app.response.UserSession;
import strings.StringDecoder;
import app.util.Logger;
import app.util.ResponseParser;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.BaseData;
import com.valtevel.woworker.beans.PostponeSurvey;
import com.valtevel.woworker.beans.PostponeSurveyInfo;
import com.valtevel.woworker.beans.Skill;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class SecureCacheDatabase extends SQLiteAssetHelper {

    public static final String lastSyncKey = StringDecoder.decode(-534944716395238L);
    private static final String keyAlias = StringDecoder.decode(-534897471754982L);
    private static final String settingsKey = StringDecoder.decode(-534970486199014L);
    /**
     * Shared by every caller and set by initKey; encryptValue and decryptValue read it on each
     * call.
     */
    private static SecretKey secretKey;
    /**
     * Created lazily by getInstance and then reused for the rest of the process.
     */
    private static SecureCacheDatabase instance = null;

    private SecureCacheDatabase(Context context) {
        // The null argument selects the default cursor factory, and 2 is the database version
        // handed to SQLiteAssetHelper.
        super(context, StringDecoder.decode(-532840182420198L), null, 2);
    }

    /**
     * The first call creates the instance and sets up the key; later calls ignore context and
     * return the same object.
     */
    public static SecureCacheDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new SecureCacheDatabase(context);
            initKey(context);
        }
        return instance;
    }

    public void rewriteRows() {
        // Keeps only the per-user entries and the session lists, dropping every other cached row
        List<String> lastUsedKeys = new ArrayList<>();
        List<String> users = new ArrayList<>();
        List<String> stories = new ArrayList<>();
        List<String> walls = new ArrayList<>();
        List<String> surveys = new ArrayList<>();
        List<String> groups = new ArrayList<>();

        // config and the user-name list are read before the wipe so they can be written back
        // afterwards.
        String config = readValue(CacheKeys.configKey());

        String oldKeys = readValue(CacheKeys.usersKey());
        // With no stored user list, nothing is read back, deleted or rewritten.
        if (oldKeys != null) {
            String[] keys = oldKeys.split(StringDecoder.decode(-533802255094502L));
            for (String key : keys) {
                // Values come back decrypted and are encrypted again by storeValue; the six lists
                // stay index-aligned with keys for the rewrite loop.
                users.add(readValue(CacheKeys.userKey(key)));
                walls.add(readValue(CacheKeys.wallKey(key)));
                stories.add(readValue(CacheKeys.storiesKey(key)));
                surveys.add(readValue(CacheKeys.surveysKey(key)));
                groups.add(readValue(CacheKeys.groupsKey(key)));
                lastUsedKeys.add(readValue(CacheKeys.lastUsedKey(key)));
            }
            String userNames = readValue(CacheKeys.userNamesKey());

            SQLiteDatabase db = getWritableDatabase();
            db.beginTransaction();
            // Deletes every row with no where clause; only the values read above survive, through
            // the writes that follow.
            db.delete(StringDecoder.decode(-533810845029094L), null, null);
            db.setTransactionSuccessful();
            db.endTransaction();

            storeValue(CacheKeys.usersKey(), oldKeys);

            for (int i = 0; i < keys.length; ++i) {
                storeValue(CacheKeys.userKey(keys[i]), users.get(i));
                storeValue(CacheKeys.wallKey(keys[i]), walls.get(i));
                storeValue(CacheKeys.storiesKey(keys[i]), stories.get(i));
                storeValue(CacheKeys.surveysKey(keys[i]), surveys.get(i));
                storeValue(CacheKeys.groupsKey(keys[i]), groups.get(i));
                storeValue(CacheKeys.lastUsedKey(keys[i]), lastUsedKeys.get(i));

            }

            storeValue(CacheKeys.usersKey(), oldKeys);
            storeValue(CacheKeys.configKey(), config);
            storeValue(CacheKeys.userNamesKey(), userNames);
        }
    }

    /**
     * Loads the cipher key from EncryptedPrefs as Base64 text, or generates a 256-bit key with
     * SecureRandom and saves its Base64 form when the stored text is empty. If the algorithm is
     * unavailable, secretKey stays unset; the cipher calls in encryptValue and decryptValue then
     * fail, and their catch blocks return the input unchanged.
     */
    private static void initKey(Context context) {
        String keyValue = EncryptedPrefs.getString(context, StringDecoder.decode(-532887427060454L));
        if (TextUtils.isEmpty(keyValue)) {
            try {
                // First time: Generate key
                SecureRandom random = new SecureRandom();
                KeyGenerator generator = KeyGenerator.getInstance(StringDecoder.decode(-532969031439078L));
                generator.init(256, random);
                SecretKey generatedKey = generator.generateKey();
                secretKey = generatedKey;
                byte[] bytes = generatedKey.getEncoded();
                String base64 = Base64.encodeToString(bytes, Base64.DEFAULT);
                EncryptedPrefs.putString(context, StringDecoder.decode(-532986211308262L), base64);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        } else {
            // Retrieve key
            byte[] bytes = Base64.decode(keyValue, Base64.DEFAULT);
            // Rebuilds the key from its raw bytes; the algorithm name given here must match the
            // one used to generate it.
            secretKey = new SecretKeySpec(bytes, 0, bytes.length, StringDecoder.decode(-533067815686886L));
        }
    }

    /**
     * Replaces any row for key. The old row is deleted in one transaction and the new one inserted
     * in a second, with the current time in milliseconds as a third column. Both key and value are
     * encrypted first, so a later lookup finds the row only if encrypting the same key yields the
     * same text again.
     */
    public void storeValue(String key, String value) {
        long startTime = System.currentTimeMillis();

        String encryptedKey = encryptValue(key);
        String encryptedValue = encryptValue(value);
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        db.delete(StringDecoder.decode(-533557441958630L), StringDecoder.decode(-533531672154854L), new String[]{encryptedKey});
        db.setTransactionSuccessful();
        db.endTransaction();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put(StringDecoder.decode(-533583211762406L), encryptedKey);
        values.put(StringDecoder.decode(-533600391631590L), encryptedValue);
        values.put(StringDecoder.decode(-533626161435366L), System.currentTimeMillis());
        db.insert(StringDecoder.decode(-533677701042918L), null, values);
        db.setTransactionSuccessful();
        db.endTransaction();
        long endTime = System.currentTimeMillis();
        // Converts milliseconds to seconds for the debug log; for example, 250 ms becomes 0.25.
        double duration = (endTime - startTime) * 0.001;

        Logger.debug(StringDecoder.decode(-533703470846694L),
                StringDecoder.decode(-533742125552358L) + key + StringDecoder.decode(-533789370192614L) + duration);
    }

    public void storeChatMessages(ChatMessageHolder newMessages) {

        // The whole holder is serialized, so the stored entry is replaced rather than appended to.
        String json = new Gson().toJson(newMessages);

        storeValue(CacheKeys.chatMessagesKey(), json);
    }

    public void storePostponeSurveys(ArrayList<PostponeSurveyInfo> postponeSurveys) {

        // Same pattern: the full list replaces the previous stored entry.
        String json = new Gson().toJson(postponeSurveys);

        storeValue(CacheKeys.postponeSurveysKey(), json);
    }

    /**
     * Returns the decrypted value, or null when no row matches, the query throws or the stored
     * value is empty. Every exception is swallowed, so a failed read looks the same as a missing
     * key.
     */
    public String readValue(String key) {
        long startTime = System.currentTimeMillis();
        String value = null;
        String encryptedKey = encryptValue(key);
        try {
            final String sql =
                StringDecoder.decode(-533273974117094L);
            Cursor cursor = getReadableDatabase().rawQuery(
                sql,
                new String[]{encryptedKey}
            );
            // Only the first column of the first matching row is used.
            if (cursor.moveToFirst()) {
                value = cursor.getString(0);
            }
            cursor.close();
        } catch (Exception e) {
            // Do nothing
        }

        long endTime = System.currentTimeMillis();
        double duration = (endTime - startTime) * 0.001;
        Logger.debug(StringDecoder.decode(-533437182874342L),
                StringDecoder.decode(-533475837580006L) + key + StringDecoder.decode(-533518787252966L) + duration);
        return decryptValue(value);
    }

    /**
     * Deletes all rows of the named table with no where clause, then resets UserSession.
     */
    public void clearAll() {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        db.delete(StringDecoder.decode(-533084995556070L), null, null);
        db.setTransactionSuccessful();
        db.endTransaction();
        UserSession.reset();
    }

    /**
     * Passes table, clause and arguments to SQLiteDatabase.delete as given, with no encryption.
     */
    public void deleteRows(String table, String clause, String[] values) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        db.delete(table, clause, values);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * The key is encrypted first, as storeValue writes it, so callers pass the plain key.
     */
    public void deleteRecord(String key) {
        key = encryptValue(key);
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        db.delete(StringDecoder.decode(-533248204313318L), StringDecoder.decode(-533222434509542L), new String[]{key});
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Unlike deleteRecord, key is not encrypted here; it is concatenated between two fixed clause
     * fragments, and no bind arguments are passed.
     */
    public void deleteWhere(String key) {

        SQLiteDatabase database = getWritableDatabase();
        database.beginTransaction();

        final String where =
            StringDecoder.decode(-534618298880742L)
                + key
                + StringDecoder.decode(-534669838488294L);
        database.delete(
            StringDecoder.decode(-534682723390182L),
            where,
            null
        );
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    /**
     * Returns the Base64 ciphertext of clear; null or empty input returns a fixed decoded constant
     * instead. Input that already decrypts to different text is returned as is, so encrypting
     * twice gives the same result as once. getBytes and new String in decryptValue both use the
     * default charset, which keeps round trips consistent.
     */
    private String encryptValue(String clear) {
        String encrypted = StringDecoder.decode(-534729968030438L);
        if (!TextUtils.isEmpty(clear)) {
            encrypted = clear;
            // Only text that does not decrypt is still plain and gets encrypted
            if (clear.equals(decryptValue(clear))) {
                try {
                    byte[] clearBytes = clear.getBytes();
                    Cipher cipher = Cipher.getInstance(StringDecoder.decode(-534734262997734L));
                    cipher.init(Cipher.ENCRYPT_MODE, secretKey);
                    encrypted = Base64.encodeToString(cipher.doFinal(clearBytes), Base64.DEFAULT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return encrypted;
    }

    /**
     * Null or empty input gives null; otherwise the value is Base64-decoded and deciphered with
     * secretKey.
     */
    public String decryptValue(String value) {
        String clear = null;
        if (!TextUtils.isEmpty(value)) {
            // Returns the input unchanged when it cannot be decrypted
            clear = value;
            try {
                byte[] encryptedBytes = Base64.decode(value, Base64.DEFAULT);
                Cipher cipher = Cipher.getInstance(StringDecoder.decode(-534751442866918L));
                cipher.init(Cipher.DECRYPT_MODE, secretKey);
                byte[] cipheredBytes = cipher.doFinal(encryptedBytes);
                clear = new String(cipheredBytes);
            } catch (Exception e) {
                // Do nothing
            }
        }
        return clear;
    }

    public String readConfig(String companyId) {
        return readValue(CacheKeys.companyConfigKey(companyId));
    }

    public String readKeyValue(String feature, String userId, String groupId) {
        return readValue(CacheKeys.featureKey(feature, userId, groupId));
    }

    /**
     * Parses the session stored under the user's last-login key; a parse failure is logged and
     * handled like a missing entry. When nothing was parsed, each listed user's user and survey
     * entries are written again and rows matching a fixed clause are deleted, but the result stays
     * null.
     */
    public UserSession getUser(String key) {
        UserSession result = null;
        try {
            result = ResponseParser.parseUserSession(readValue(CacheKeys.lastLoginKey(key)));
        } catch (HappyException e) {
            Logger.error(StringDecoder.decode(-533901039342310L),
                    StringDecoder.decode(-533939694047974L),
                    e);
        }
        if (result == null) {
            // Re-stores the cached user entries when the requested user could not be read
            String usersList = readValue(CacheKeys.usersKey());
            if (!TextUtils.isEmpty(usersList)) {
                for (String userKey : usersList.split(StringDecoder.decode(-533986938688230L))) {
                    String userEntry = readValue(CacheKeys.userKey(userKey));
                    String surveys = readValue(CacheKeys.surveysKey(userKey));
                    // Empty entries are skipped, so storeValue never receives an empty value from
                    // this loop.
                    if (!TextUtils.isEmpty(userEntry))
                        storeValue(CacheKeys.userKey(userKey),userEntry);
                    if (!TextUtils.isEmpty(surveys))
                        storeValue(CacheKeys.surveysKey(userKey),surveys);
                }
                deleteRows(StringDecoder.decode(-533995528622822L), StringDecoder.decode(-534021298426598L),
                        new String[]{StringDecoder.decode(-534072838034150L)});
            }
        }
        return result;
    }

    /**
     * Looks first for a stored session whose company id equals companyId, taking the first in
     * user-list order. Only when none matches, or companyId is empty, does it fall back to
     * getUser(key), and an empty key then gives null. Each listed user is parsed through getUser,
     * so one call can read every cached session.
     */
    public UserSession findUser(String key, String companyId) {

        UserSession response = null;

        if (!TextUtils.isEmpty(companyId)) {

            for (UserSession _response :
                getUsers(
                    readValue(CacheKeys.usersKey()))
            ) {
                if (
                    _response.getCompany().getId().equals(
                        companyId
                    )
                ) {
                    response = _response;
                    break;
                }
            }
        }

        return (
            response == null && !TextUtils.isEmpty(key)) ?
                getUser(
                    key
                ) :
                response;
    }

    /**
     * Rewrites the stored user list without any occurrence of key and returns the new list. Keys
     * are appended in their stored order, with a separator placed before each one once result is
     * non-empty.
     */
    public String removeKey(String key) {
        String storedKeys = readValue(CacheKeys.usersKey());

        String[] keys = new String[0];

        if (!TextUtils.isEmpty(storedKeys)) {
            keys = storedKeys.split(StringDecoder.decode(-534708493193958L));
        }

        String result =
            StringDecoder.decode(-534717083128550L);

        for (String aKey : keys) {
            if (!aKey.equals(key)) {
                if (TextUtils.isEmpty(result)) {
                    result = result + aKey;
                } else {
                    result = result + StringDecoder.decode(-534721378095846L) + aKey;
                }
            }
        }
        storeValue(CacheKeys.usersKey(), result);

        return result;
    }

    public String readUserValue(String key) {
        return readValue(CacheKeys.groupsKey(key));
    }

    public ChatMessageHolder getChatMessages() {
        return ResponseParser.parseChatMessageHolder(
            readValue(CacheKeys.chatMessagesKey())
        );
    }

    /**
     * Pairs with hasKey through the same flagKey entry.
     */
    public void writeFlag(String key) {
        storeValue(CacheKeys.flagKey(key), StringDecoder.decode(-533836614832870L));
    }

    public boolean hasKey(String key) {
        String value = readValue(CacheKeys.flagKey(key));
        // True when nothing is stored under the flag key or the stored text differs from the
        // compared constant; false only when that constant is stored.
        return value == null || !value.equals(StringDecoder.decode(-533858089669350L));
    }

    public boolean needsUpdate() {
        String value = readValue(CacheKeys.updateKey());
        // The same test for the single update entry: true unless the compared constant is stored.
        return value == null || !value.equals(StringDecoder.decode(-533879564505830L));
    }

    public String readPair(String key1, String key2) {
        return readValue(CacheKeys.pairKey(key1, key2));
    }

    public String readLinked(String key1, String key2, String key3) {
        return readValue(CacheKeys.linkedKey(key1, key2, key3));
    }

    public String readTriple(String key1, String key2, String key3) {
        // The arguments reach tripleKey in the order key1, key3, key2.
        return readValue(CacheKeys.tripleKey(key1, key3, key2));
    }

    /**
     * key is used directly as the cache key, not built through CacheKeys. The result is an empty
     * list when parsing throws or yields null.
     */
    public ArrayList<Story> getStories(String key) {
        HomeResponse home = null;
        try {
            home = ResponseParser.parseHomeResponse(readValue(key));
        } catch (HappyException e) {
            Logger.error(StringDecoder.decode(-534291881366246L),
                    StringDecoder.decode(-534330536071910L),
                    e);
        }
        ArrayList<Story> result = new ArrayList<>();
        if (home != null) {
            result = home.getFilteredWall();
        }
        return result;
    }

    public ArrayList<Skill> getSkills(String companyId, String skill) {
        ArrayList<Skill> result = new ArrayList<>();
        try {
            // When parsing throws, the empty list created above is returned.
            result = ResponseParser.parseSkillList(readValue(CacheKeys.skillsKey(companyId, skill)));
        } catch (HappyException e) {
            Logger.error(StringDecoder.decode(-534205982020326L),
                    StringDecoder.decode(-534244636725990L), e);
        }
        return result;
    }

    public PostponeSurvey getPostponeSurvey() {
        // Whatever parsePostponeSurveyList returns goes straight into a new PostponeSurvey.
        ArrayList<PostponeSurveyInfo> postponeSurveys = ResponseParser.parsePostponeSurveyList(readValue(CacheKeys.postponeSurveysKey()));
        return new PostponeSurvey(postponeSurveys);
    }

    /**
     * Pages are cached per company under separate keys; a failed parse returns an empty
     * NotificationsResponse.
     */
    public NotificationsResponse getSurveyData(String companyId, int page) {
        NotificationsResponse result = new NotificationsResponse();
        try {
            result = ResponseParser.parseNotifications(readValue(CacheKeys.surveyPageKey(companyId, page)));
        } catch (HappyException e) {
            Logger.error(StringDecoder.decode(-534377780712166L),
                    StringDecoder.decode(-534416435417830L),
                    e);
        }
        return result;
    }

    /**
     * Returns rows from a fixed query as key and value pairs; the strings skip decryptValue, so
     * they come back in their stored form.
     */
    public ArrayList<BaseData> getBaseData() {
        Cursor cursor = getReadableDatabase().rawQuery(
            StringDecoder.decode(-534768622736102L),
            null
        );

        ArrayList<BaseData> data = new ArrayList<>();

        while (cursor.moveToNext()) {
            String _key = cursor.getString(
                cursor.getColumnIndex(
                    StringDecoder.decode(-534854522082022L))
            );
            String _value = cursor.getString(
                cursor.getColumnIndex(
                    StringDecoder.decode(-534871701951206L))
            );

            data.add(
                new BaseData(
                    _key,
                    _value
                )
            );
        }
        cursor.close();
        return data;
    }

    /**
     * Splits the id list and keeps only the ids whose session parses; null or empty input gives an
     * empty list. Each id that fails to parse goes through getUser's rewrite path.
     */
    public ArrayList<UserSession> getUsers(String ids) {
        ArrayList<UserSession> result = new ArrayList<>();
        if (TextUtils.isEmpty(ids)) {
            return result;
        }
        for (String id : ids.split(StringDecoder.decode(-534609708946150L))) {
            UserSession user = getUser(id);
            if (user != null) {
                result.add(user);
            }
        }
        return result;
    }

    /**
     * get, read and getValue are aliases of readValue; put, write and saveValue are aliases of
     * storeValue; delete and removeValue are aliases of deleteRecord.
     */
    public String get(String key) {
        return readValue(key);
    }

    public String read(String key) {
        return readValue(key);
    }

    public String getValue(String key) {
        return readValue(key);
    }

    public void put(String key, String value) {
        storeValue(key, value);
    }

    public void write(String key, String value) {
        storeValue(key, value);
    }

    public void saveValue(String key, String value) {
        storeValue(key, value);
    }

    /** The stored sessions of the listed user ids. */
    public ArrayList<UserSession> parseUsers(String ids) {
        return getUsers(ids);
    }

    public void delete(String key) {
        deleteRecord(key);
    }

    public void removeValue(String key) {
        deleteRecord(key);
    }

    /** The PIN kept for the user, or null. */
    public String getPin(String userId) {
        return readValue(CacheKeys.pinKey(userId));
    }

    /** Drops the password kept for the current user. */
    public void clearPassword() {
        String current = readValue(CacheKeys.currentUserKey());
        // Does nothing when no current user is stored.
        if (!TextUtils.isEmpty(current)) {
            deleteRecord(CacheKeys.userSecret(current));
        }
    }

    /** Whether sync is switched on (stored as "true"/"false"). */
    public boolean isSyncEnabled() {
        // A missing value reads as null, which parseBoolean turns into false.
        return Boolean.parseBoolean(readValue(CacheKeys.syncKey()));
    }

    /** The area has not been marked as synced yet. */
    public boolean hasPendingSync(String areaId) {
        return hasKey(areaId);
    }

    public void saveSelectedArea(String areaId) {
        // Goes through storeValue, so the area id is encrypted like any other value.
        storeValue(CacheKeys.selectedAreaKey(), areaId);
    }
}
