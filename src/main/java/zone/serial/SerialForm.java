/*
 * Serialization proxy for zone rule objects. The type byte selects the payload: 1 for
 * StandardZoneRules, 2 for ZoneOffsetTransition and 3 for ZoneOffsetTransitionRule. readResolve
 * hands back the rebuilt payload, so a stream yields that object rather than this wrapper. Epoch
 * seconds and offsets use short forms, with marker bytes for values that don't fit. readData must
 * consume fields in exactly the order writeExternal writes them.
 */
package zone.serial;

import chrono.ChronoLocalDateTime;

import java.io.DataInput;
import java.io.Externalizable;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;
import java.io.StreamCorruptedException;

import time.ZoneOffset;

public final class SerialForm implements Externalizable
{
    private static final long serialVersionUID = -8885321777449118786L;
    public byte type;
    public Serializable data;
    
    /**
     * Externalizable needs a public no-argument constructor; readExternal then fills both fields.
     */
    public SerialForm() {
    }
    
    public SerialForm(final byte type, final Serializable data) {
        this.type = type;
        this.data = data;
    }
    
    // Packed as 15-minute units in three bytes, or flagged by 0xFF and written in full
    public static long readEpoch(final DataInput dataInput) throws IOException {
        final int n = dataInput.readByte() & 0xFF;
        if (n == 255) {
            return dataInput.readLong();
        }
        // Example: the bytes 0, 0, 1 give 1 * 900 - 4575744000 = -4575743100, which undoes the
        // packing in writeEpoch.
        return ((n << 16) + ((dataInput.readByte() & 0xFF) << 8) + (dataInput.readByte() & 0xFF)) * 900L - 4575744000L;
    }
    
    public static Serializable readData(final byte b, final DataInput dataInput) throws IOException {
        // Type 1 layout: an int count followed by that many epochs and count + 1 offsets, then the
        // same again for the wall table, then a byte count of rules.
        if (b == 1) {
            final int int1 = dataInput.readInt();
            final long[] array = new long[int1];
            for (int i = 0; i < int1; ++i) {
                array[i] = readEpoch(dataInput);
            }
            // Offset counts are not stored, because each table carries exactly one more offset
            // than it has transitions.
            final int n = int1 + 1;
            final ZoneOffset[] array2 = new ZoneOffset[n];
            for (int j = 0; j < n; ++j) {
                array2[j] = readOffset(dataInput);
            }
            final int int2 = dataInput.readInt();
            final long[] array3 = new long[int2];
            for (int k = 0; k < int2; ++k) {
                array3[k] = readEpoch(dataInput);
            }
            final int n2 = int2 + 1;
            final ZoneOffset[] array4 = new ZoneOffset[n2];
            for (int l = 0; l < n2; ++l) {
                array4[l] = readOffset(dataInput);
            }
            final byte byte1 = dataInput.readByte();
            // The rule count is read as a signed byte, so it reads back as written only for 0 to
            // 127 rules.
            final ZoneOffsetTransitionRule[] array5 = new ZoneOffsetTransitionRule[byte1];
            for (int n3 = 0; n3 < byte1; ++n3) {
                array5[n3] = ZoneOffsetTransitionRule.read(dataInput);
            }
            return new StandardZoneRules(array, array2, array3, array4, array5);
        }
        if (b == 2) {
            final long epoch = readEpoch(dataInput);
            final ZoneOffset offset = readOffset(dataInput);
            final ZoneOffset offset2 = readOffset(dataInput);
            // A transition must change the offset, so equal offsets abort the read.
            if (offset.equals(offset2)) {
                throw new IllegalArgumentException("Offsets must not be equal");
            }
            return new ZoneOffsetTransition(epoch, offset, offset2);
        }
        else {
            if (b == 3) {
                return ZoneOffsetTransitionRule.read(dataInput);
            }
            throw new StreamCorruptedException("Unknown serialized type");
        }
    }
    
    // Whole quarter hours fit in one byte; 127 marks a full int that follows
    public static ZoneOffset readOffset(final DataInput dataInput) throws IOException {
        final byte byte1 = dataInput.readByte();
        if (byte1 == 127) {
            return ZoneOffset.ofTotalSeconds(dataInput.readInt());
        }
        // Example: byte 4 gives 3600 seconds, and byte -20 gives -18000.
        return ZoneOffset.ofTotalSeconds(byte1 * 900);
    }
    
    public static void writeEpoch(final long n, final ObjectOutput objectOutput) throws IOException {
        // Only multiples of 900 inside this range pack into three bytes. The largest packed value,
        // (10413792000 - 900 + 4575744000) / 900 = 16655039, has 254 as its top byte, so a packed
        // value never starts with the 255 marker. Any other value takes nine bytes.
        if (n >= -4575744000L && n < 10413792000L && n % 900L == 0L) {
            final int n2 = (int)((n + 4575744000L) / 900L);
            objectOutput.writeByte(n2 >>> 16 & 0xFF);
            objectOutput.writeByte(n2 >>> 8 & 0xFF);
            objectOutput.writeByte(n2 & 0xFF);
            return;
        }
        objectOutput.writeByte(255);
        objectOutput.writeLong(n);
    }
    
    public static void writeOffset(final ZoneOffset offset, final ObjectOutput objectOutput) throws IOException {
        final int b = offset.totalSeconds;
        int n;
        // Example: 19800 seconds is 22 quarter hours and takes one byte, while 3661 seconds writes
        // 127 and then the full int.
        if (b % 900 == 0) {
            n = b / 900;
        }
        else {
            n = 127;
        }
        objectOutput.writeByte(n);
        if (n == 127) {
            objectOutput.writeInt(b);
        }
    }
    
    /**
     * Java serialization calls this after readExternal, so the deserialized object is the payload
     * itself.
     */
    private Object readResolve() {
        return this.data;
    }
    
    @Override
    public final void readExternal(final ObjectInput objectInput) throws IOException {
        this.type = objectInput.readByte();
        this.data = readData(this.type, objectInput);
    }
    
    @Override
    public final void writeExternal(final ObjectOutput objectOutput) throws IOException {
        final byte type = this.type;
        final Serializable data = this.data;
        objectOutput.writeByte(type);
        if (type == 1) {
            final StandardZoneRules standardZoneRules = (StandardZoneRules)data;
            final long[] a = standardZoneRules.epochTransitions;
            // Only transition counts are written; each offset loop writes one more entry, which
            // matches what readData expects.
            objectOutput.writeInt(a.length);
            for (final long n : a) {
                writeEpoch(n, objectOutput);
            }
            for (final ZoneOffset offset : standardZoneRules.standardOffsets) {
                writeOffset(offset, objectOutput);
            }
            final long[] c = standardZoneRules.localTransitions;
            objectOutput.writeInt(c.length);
            for (final long n2 : c) {
                writeEpoch(n2, objectOutput);
            }
            for (final ZoneOffset offset2 : standardZoneRules.wallOffsets) {
                writeOffset(offset2, objectOutput);
            }
            final ZoneOffsetTransitionRule[] f = standardZoneRules.lastRules;
            // Rules are written inline by their own writeExternal, with the count stored in one
            // byte.
            objectOutput.writeByte(f.length);
            for (final ZoneOffsetTransitionRule rule : f) {
                rule.writeExternal(objectOutput);
            }
            return;
        }
        if (type == 2) {
            final ZoneOffsetTransition transition = (ZoneOffsetTransition)data;
            final ChronoLocalDateTime dateTime = transition.transition;
            final ZoneOffset before = transition.offsetBefore;
            // The transition's local date-time becomes epoch seconds under the offset before it,
            // the same form readData passes back.
            writeEpoch(dateTime.toEpochSecond(before), objectOutput);
            writeOffset(before, objectOutput);
            writeOffset(transition.offsetAfter, objectOutput);
            return;
        }
        if (type == 3) {
            ((ZoneOffsetTransitionRule)data).writeExternal(objectOutput);
            return;
        }
        throw new InvalidClassException("Unknown serialized type");
    }
}
