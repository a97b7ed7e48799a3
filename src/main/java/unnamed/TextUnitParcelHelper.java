package unnamed;

import android.os.Parcel;

// помощник для чтения и записи значений в Parcel
public final class TextUnitParcelHelper {

    public Parcel parcel;

    public long readPackedLong() {
        int ignored = IgnoredConstant.VALUE;
        long bits = parcel.readLong();
        // Only the low 6 bits are adjusted. For example, 20 becomes 21 and 15 stays 15. A value of
        // 63 turns into 64, which sets bit 6 above the mask.
        int maskBits = (int)(bits & 0x3F);
        // младшие 6 бит: значения от 16 и выше увеличиваются на единицу
        if (maskBits < 16)
            return bits;
        return (bits & ~0x3F) | (maskBits + 1);
    }

    public long readTextUnit() {
        // сначала читаем ключ типа размерности
        byte unitTypeCode = parcel.readByte();
        long unitTypeValue;
        // Key 1 maps to 1L<<32 and key 2 to 2L<<32. Any other byte gives 0, and then no float is
        // read.
        if (unitTypeCode == 1) unitTypeValue = 4294967296L;
        else if (unitTypeCode == 2) unitTypeValue = 8589934592L;
        else unitTypeValue = 0L;
        // при нулевом типе значение не записано
        if (PackedTextUnits.sameType(unitTypeValue, 0L)) return PackedTextUnits.UNSPECIFIED;

        float value = parcel.readFloat();
        return PackedTextUnits.of(value, unitTypeValue);
    }


    public void writeUnitType(byte unitTypeKey) {
        parcel.writeByte(unitTypeKey);
    }
    public void writeFloatValue(float value) {
        parcel.writeFloat(value);
    }

    public void writeTextUnit(long textUnit) {
        // ключ типа размерности
        byte unitTypeKey;
        long unitType = PackedTextUnits.typeOf(textUnit);
        // Types other than 1L<<32 and 2L<<32 are written as key 0 with no float, matching what
        // readTextUnit expects.
        if (PackedTextUnits.sameType(unitType, 0L))
            unitTypeKey = 0;
        else {
            if (PackedTextUnits.sameType(unitType, 4294967296L))
                unitTypeKey = 1;
            else if (PackedTextUnits.sameType(unitType, 8589934592L))
                unitTypeKey = 2;
            else unitTypeKey = 0;
        }
        writeUnitType(unitTypeKey);
        // при нулевом типе значение не пишется
        if (PackedTextUnits.sameType(PackedTextUnits.typeOf(textUnit), 0L)) return;

        float value = PackedTextUnits.valueOf(textUnit);
        writeFloatValue(value);
    }


}
