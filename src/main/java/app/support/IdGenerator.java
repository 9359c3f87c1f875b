package app.support;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.UUID;

/**
 * Builds a 22-character URL-safe id from a random UUID.
 */
public final class IdGenerator {
    private static final byte versionBits = Byte.parseByte("01110000", 2);
    private static final byte versionMask = Byte.parseByte("00001111", 2);

    public static String generateId() {
        UUID uuid = UUID.randomUUID();
        ByteBuffer buffer =
            ByteBuffer.wrap(new byte[17]);
        buffer.putLong(uuid.getMostSignificantBits());
        buffer.putLong(uuid.getLeastSignificantBits());
        byte[] array = buffer.array();
        // move the first byte to the spare last slot, then force the fixed high bits on the first byte
        array[0] = (byte) ((array[16] = array[0]) & versionMask | versionBits);
        String str =
            new String(
                Base64.encode(array,
                11), Charset.defaultCharset());
        // Keeps 22 characters (132 bits), dropping the last 4 bits of the copied byte.
        return str.substring(0, 22);
    }
}
