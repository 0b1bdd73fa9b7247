/*
 * Checks at run time that the installed app matches a fixed signing key and fixed signing-block
 * hashes, and freezes the process when it does not. SignatureGuardWorker runs its checks in order
 * inside one try block. Any failed comparison or thrown Exception calls postAndSpin, which never
 * returns. apkSignatureBlock uses findEocd to find the ZIP End of Central Directory record and
 * then reads the APK Signing Block that sits just before the Central Directory. It walks the
 * block's entries with take and lengthPrefixed, and the worker hashes the bytes it returns.
 */
package app.busy

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.preference.Preference
import android.util.Base64
import android.util.Pair
import dalvik.system.DexFile
import filter.DexNameFilter
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.lang.reflect.Array
import java.lang.reflect.Proxy
import java.nio.BufferUnderflowException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import javax.security.cert.X509Certificate
import kotlinx.coroutines.CoroutineScope
import org.apache.commons.io.FilenameUtils
import app.util.ApplicationUtils
import app.util.HashUtils

// Запускает бесконечный цикл в главном потоке и навсегда занимает текущий поток.
private fun postAndSpin(): Nothing {
    // A failure to post is swallowed, so the caller's own thread still reaches the loop below.
    try {
        Handler(Looper.getMainLooper()).post {
            while (true) {
                System.currentTimeMillis()
            }
        }
    } catch (e: Throwable) {
    }
    // This loop never exits, so the Nothing return type lets each postAndSpin() call end its
    // caller's control flow.
    while (true) {
        System.currentTimeMillis()
    }
}

/**
 * Every failed comparison, and any Exception from reflection, package lookup or block parsing,
 * ends in postAndSpin.
 */
@SuppressLint("PrivateApi")
fun CoroutineScope.SignatureGuardWorker(context: Context) {
    try {
        // 1) Проверка прокси PackageManager
        run {
            val app = context.applicationContext
            val pm = app.packageManager
            // Reads the PackageManager's private mPM field by reflection. The check fails if the
            // stored object is a java.lang.reflect.Proxy instance, and a missing field throws into
            // the outer catch.
            val fmPm = pm.javaClass.getDeclaredField("mPM")
                .apply { isAccessible = true }
                .get(pm)

            if (Proxy.isProxyClass(fmPm.javaClass)) {
                postAndSpin()
            }

            // 2) Проверка подписи по публичному ключу
            val pkgInfo = pm.getPackageInfo(app.packageName, PackageManager.GET_SIGNATURES)
            // Each signer's encoded certificate public key must equal the bytes decoded from the
            // constant, and one mismatch is enough to spin. A null signatures array throws inside
            // the try and ends the same way.
            for (signature in pkgInfo.signatures) {
                val sign = X509Certificate.getInstance(signature.toByteArray()).publicKey.encoded
                val expectedB64 = Base64.decode(
                    "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAkUKNyxB+D5EkRPw+KHangPP7ZaCQFF7A0HzrsT5qQ+vOejCW2jofBcJe2auLrMdVG+sIwGzAXYPzO3PAWz70ErVPl3DfHoogawb87D5zk2M8LTVQ6FxvR43LeMIm4qvtLAomA05X7VFbusGEDsCI3B7SAIAhrsBoenvjEdUSIgtK0AKC/Bzm4/p9tXDEGHEQyR4D38YQB2jsPS6asWlzyeX6ceJTahQPjBG3pwm8g9/wt0TWdk8lLYk2LKNqQlONbmao/xOc+OB+ZrSOQehGRtDGQ9ZlrvR9hEkWDoNPe4uPEhg8ITCVHgouc/jvmHL+n2aX2XwxyquMm+D3oy3lewIDAQAB",
                    Base64.DEFAULT
                )
                if (!sign.contentEquals(expectedB64)) {
                    postAndSpin()
                }
            }

            // 3) Проверка блока подписи APK
            val block1 = RandomAccessFile(pkgInfo.applicationInfo.publicSourceDir, "r").use {
                it.apkSignatureBlock()
            }
            // The extracted bytes must match both a fixed HashUtils.md5Hex string and a fixed
            // HashUtils.crc32 value.
            if ("19500F1EDF39D9C083A30388880A61D7" != HashUtils.md5Hex(block1)) {
                postAndSpin()
            }
            if (4262822647L != HashUtils.crc32(ByteArrayInputStream(block1))) {
                postAndSpin()
            }

            // 4) Проверка второго APK через DexFile
            val dexFiles = mutableListOf<DexFile>()
            // Walks three private fields by reflection, each named by a reversed literal: one on
            // the class loader's superclass, then an array on that holder, then a DexFile on each
            // array element. Exceptions are swallowed, so dexFiles may stay empty or partial.
            try {
                val loader = ApplicationUtils.javaClass.classLoader
                val holder = loader.javaClass.superclass
                    .getDeclaredField("tsiLhtap".reversed()).apply { isAccessible = true }
                    .get(loader)
                val elements = holder.javaClass
                    .getDeclaredField("stnemelExed".reversed()).apply { isAccessible = true }
                    .get(holder)
                val length = Array.getLength(elements)
                for (i in 0 until length) {
                    val element = Array.get(elements, i)
                    val dex = element.javaClass
                        .getDeclaredField("eliFxed".reversed()).apply { isAccessible = true }
                        .get(element) as DexFile?
                    if (dex != null) dexFiles.add(dex)
                }
            } catch (e: Exception) {
                // игнорируем
            }
            // Takes the first DexFile whose name passes DexNameFilter and ends with the reversed
            // literal, and whose path, rebuilt with "./" before the file name, is an existing
            // regular file. An exception while building the path rejects only that candidate.
            val validDex = dexFiles.firstNotNullOfOrNull { dex ->
                val name = dex.name
                if (!DexNameFilter.accept(name)) return@firstNotNullOfOrNull null
                if (!name.endsWith("kpa.esab".reversed())) return@firstNotNullOfOrNull null
                try {
                    val path = FilenameUtils.getFullPath(name) + "./" + FilenameUtils.getName(name)
                    File(path).takeIf { it.exists() && it.isFile }
                } catch (e: Exception) {
                    null
                }
            }
            // With no candidate this check is skipped. Otherwise the found file must give the same
            // two hash values as the installed APK.
            if (null != validDex) {
                val block2 = RandomAccessFile(validDex.path, "r").use {
                    it.apkSignatureBlock()
                }
                if ("19500F1EDF39D9C083A30388880A61D7" != HashUtils.md5Hex(block2)) {
                    postAndSpin()
                }
                if (4262822647L != HashUtils.crc32(ByteArrayInputStream(block2))) {
                    postAndSpin()
                }
            }

            // 5) Проверяем, что динамические прокси создаются как обычно
            val fake = Proxy.newProxyInstance(
                javaClass.classLoader,
                arrayOf(Preference.OnPreferenceChangeListener::class.java)
            ) { _, _, _ -> null }
            if (Proxy.isProxyClass(fake.javaClass)) {
                return
            }
            postAndSpin()
        }
    } catch (e: Exception) {
        postAndSpin()
    }
}

/**
 * Returns a little-endian slice that starts at the EOCD record, paired with the record's absolute
 * offset. It returns null for files under 22 bytes or when no valid record is found. Only the last
 * min(maxCommentSize, size - 22) + 22 bytes are read.
 */
@Throws(IOException::class)
fun findEocd(apk: RandomAccessFile, maxCommentSize: Int): Pair<ByteBuffer, Long>? {
    val fileSize = apk.length()
    if (fileSize < 22L) {
        return null
    }
    // Example: a 1000-byte file with maxCommentSize 65535 gives commentSize 978, a 1000-byte
    // buffer and tailStart 0.
    val commentSize = Math.min(maxCommentSize.toLong(), fileSize - 22).toInt()
    val tailBuffer = ByteBuffer.allocate(commentSize + 22)
    tailBuffer.order(ByteOrder.LITTLE_ENDIAN)
    val tailStart = fileSize - tailBuffer.capacity()
    apk.seek(tailStart)
    apk.readFully(tailBuffer.array(), tailBuffer.arrayOffset(), tailBuffer.capacity())
    require(tailBuffer.order() == ByteOrder.LITTLE_ENDIAN) { "ByteBuffer byte order must be little endian" }
    // Ищем сигнатуру EOCD (0x06054b50), длина комментария которой совпадает с остатком файла
    var eocdIdxInTail = -1
    val capacity = tailBuffer.capacity()
    if (capacity >= 22) {
        val maxCommentLength = capacity - 22
        val lastCommentLength = Math.min(maxCommentLength, 65535)
        // Tries comment lengths from 0 upward, which moves the candidate start backward from the
        // last possible position. A candidate counts only if it carries the signature and its
        // comment-length field at offset 20 equals the bytes after the 22-byte record. Example:
        // with capacity 1000 and a record at index 978 with no comment, length 0 matches at once.
        for (commentLength in 0..lastCommentLength) {
            val index = maxCommentLength - commentLength
            if (tailBuffer.getInt(index) == 101010256 && tailBuffer.getShort(index + 20).toInt() == commentLength) {
                eocdIdxInTail = index
                break
            }
        }
    }
    if (eocdIdxInTail == -1) {
        return null
    } else {
        // slice starts at the current position but resets byte order, so the order is set again on
        // the slice.
        tailBuffer.position(eocdIdxInTail)
        val eocdBuf = tailBuffer.slice()
        eocdBuf.order(ByteOrder.LITTLE_ENDIAN)
        return Pair.create(eocdBuf, tailStart + eocdIdxInTail)
    }
}

/**
 * Returns a view of the next size bytes in this buffer's byte order, moves position past them and
 * keeps the limit. Example: position 10, limit 20 and size 5 give a 5-byte view and position 15,
 * while size 11 throws BufferUnderflowException. The newLimit >= position test also rejects Int
 * overflow.
 */
fun ByteBuffer.take(size: Int): ByteBuffer {
    var originalLimit: Int
    if (size < 0) {
        throw java.lang.IllegalArgumentException("size: $size")
    } else {
        originalLimit = limit()
        val position = position()
        val newLimit = position + size
        if (newLimit >= position && newLimit <= originalLimit) {
            limit(newLimit)
            val result = try {
                val sliced = slice()
                sliced.order(order())
                position(newLimit)
                sliced
            } finally {
                limit(originalLimit)
            }
            return result
        } else throw BufferUnderflowException()
    }
}

/**
 * Reads a 4-byte signed length in the buffer's order and returns that many following bytes through
 * take, advancing past both. A negative length throws IllegalArgumentException, and a length past
 * the remaining bytes throws IOException.
 */
fun ByteBuffer.lengthPrefixed(): ByteBuffer {
    if (remaining() < 4) {
        throw IOException("Remaining buffer too short to contain length of length-prefixed field. Remaining: " + remaining())
    } else {
        val valueBytes = int
        if (valueBytes < 0) {
            throw IllegalArgumentException("Negative length")
        } else if (valueBytes > remaining()) {
            throw IOException("Length-prefixed field longer than remaining buffer. Field length: " + valueBytes + ", remaining: " + remaining())
        } else {
            return take(valueBytes)
        }
    }
}

/**
 * Returns the bytes of a length-prefixed field nested in the entry with ID 1896449818. Any
 * structural mismatch throws instead of returning, and the file's read position is left moved.
 */
@Throws(IOException::class)
fun RandomAccessFile.apkSignatureBlock(): ByteArray {
    // The first attempt assumes no archive comment and reads only the last 22 bytes, and the
    // 0xffff retry scans every possible comment length.
    val eocdAndOffsetInFile = findEocd(
        this, 0
    ) ?: findEocd(
        this,
        0xffff
    ) ?: throw RuntimeException("Not an APK file: ZIP End of Central Directory record not found")
    val eocdBuf = eocdAndOffsetInFile.first
    val eocdOffset = eocdAndOffsetInFile.second
    // Сигнатура локатора ZIP64 EOCD, если она стоит перед EOCD
    val zip64LocatorOffset = eocdOffset - 20
    // A locator signature 20 bytes before the EOCD makes the call throw, because the offsets below
    // are read as 32-bit fields.
    val isZip64 = if (zip64LocatorOffset >= 0L) {
        this.seek(zip64LocatorOffset)
        this.readInt() == 1347094023
    } else false
    if (isZip64) {
        throw RuntimeException("ZIP64 APK not supported")
    }
    require(eocdBuf.order() == ByteOrder.LITTLE_ENDIAN) { "ByteBuffer byte order must be little endian" }
    // The Central Directory offset and size are read at EOCD offsets 16 and 12, and the directory
    // must end exactly where the EOCD begins.
    val cdStartOffset = eocdBuf.getInt(eocdBuf.position() + 16).toLong()
    if (cdStartOffset > eocdOffset) {
        throw RuntimeException(
            "ZIP Central Directory offset out of range: " + cdStartOffset + ". ZIP End of"
                    + " Central Directory offset: " + eocdOffset
        )
    } else {
        require(eocdBuf.order() == ByteOrder.LITTLE_ENDIAN) { "ByteBuffer byte order must be little endian" }
        val cdSizeBytes = eocdBuf.getInt(eocdBuf.position() + 12)
        if (cdStartOffset + cdSizeBytes != eocdOffset) {
            throw RuntimeException("ZIP Central Directory is not immediately followed by End of Central Directory")
        } else {
            // "APK Sig Block 42" в little endian
            val APK_SIG_BLOCK_MAGIC_LO = 2334950737559900225L
            val APK_SIG_BLOCK_MAGIC_HI = 3617552046287187010L
            if (cdStartOffset < 32L) {
                throw RuntimeException("APK too small for APK Signing Block. ZIP Central Directory offset: $cdStartOffset")
            } else {
                // The 24-byte footer just before the Central Directory holds the block size in its
                // first 8 bytes and the magic in the last 16.
                val footer = ByteBuffer.allocate(24)
                footer.order(ByteOrder.LITTLE_ENDIAN)
                this.seek(cdStartOffset - footer.capacity())
                this.readFully(footer.array(), footer.arrayOffset(), footer.capacity())
                if (footer.getLong(8) == APK_SIG_BLOCK_MAGIC_LO && footer.getLong(16) == APK_SIG_BLOCK_MAGIC_HI) {
                    val apkSigBlockSizeInFooter = footer.getLong(0)
                    // The footer size excludes the block's leading 8-byte size field, so the total
                    // is size + 8, and the upper bound keeps it within Int for allocate. Example:
                    // a footer size of 4096 gives totalSize 4104, read from cdStartOffset - 4104.
                    // The header copy of the size must then match.
                    if (apkSigBlockSizeInFooter >= footer.capacity() && apkSigBlockSizeInFooter <= 2147483639L) {
                        val totalSize = apkSigBlockSizeInFooter + 8L
                        val apkSigBlockOffset = cdStartOffset - totalSize
                        if (apkSigBlockOffset < 0L) {
                            throw RuntimeException("APK Signing Block offset out of range: $apkSigBlockOffset")
                        } else {
                            val apkSigBlock = ByteBuffer.allocate(totalSize.toInt())
                            apkSigBlock.order(ByteOrder.LITTLE_ENDIAN)
                            this.seek(apkSigBlockOffset)
                            this.readFully(
                                apkSigBlock.array(),
                                apkSigBlock.arrayOffset(),
                                apkSigBlock.capacity()
                            )
                            val apkSigBlockSizeInHeader = apkSigBlock.getLong(0)
                            if (apkSigBlockSizeInHeader != apkSigBlockSizeInFooter) {
                                throw RuntimeException("APK Signing Block sizes in header and footer do not match: " + apkSigBlockSizeInHeader + " vs " + apkSigBlockSizeInFooter)
                            } else {
                                require(apkSigBlock.order() == ByteOrder.LITTLE_ENDIAN) { "ByteBuffer byte order must be little endian" }
                                // Пары блока лежат между размером в заголовке и 24-байтовым футером
                                val end = apkSigBlock.capacity() - 24
                                require(end >= 8) { "end < start: $end < 8" }
                                val capacity = apkSigBlock.capacity()
                                require(end <= apkSigBlock.capacity()) { "end > capacity: $end > $capacity" }
                                val originalLimit = apkSigBlock.limit()
                                val position = apkSigBlock.position()
                                // pairs views bytes 8 to capacity - 24, so totalSize 4104 gives
                                // 4072 bytes. The finally block restores apkSigBlock's position
                                // and limit.
                                val pairs = try {
                                    apkSigBlock.position(0)
                                    apkSigBlock.limit(end)
                                    apkSigBlock.position(8)
                                    val result = apkSigBlock.slice()
                                    result.order(apkSigBlock.order())
                                    result
                                } finally {
                                    apkSigBlock.position(0)
                                    apkSigBlock.limit(originalLimit)
                                    apkSigBlock.position(position)
                                }
                                val entryCount = pairs
                                var entryIndex = 0
                                // Each entry is an 8-byte length followed by a 4-byte ID and its
                                // value. Lengths under 4, beyond Int range or past the remaining
                                // bytes throw, and non-matching entries are skipped by jumping to
                                // nextSizeBytesStartPos.
                                while (entryCount.hasRemaining()) {
                                    ++entryIndex
                                    if (entryCount.remaining() < 8) {
                                        throw RuntimeException("Insufficient data to read size of APK Signing Block entry #$entryIndex")
                                    }

                                    val sizeBytes = entryCount.getLong()
                                    if (sizeBytes >= 4L && sizeBytes <= 2147483647L) {
                                        val sizeBy = sizeBytes.toInt()
                                        val sizeBytesStartPos = entryCount.position()
                                        val nextSizeBytesStartPos = sizeBytesStartPos + sizeBy
                                        if (sizeBy > entryCount.remaining()) {
                                            throw RuntimeException(
                                                "APK Signing Block entry #" + entryIndex + " size out of range: " + sizeBy + ", available: " + entryCount.remaining()
                                            )
                                        }
                                        // ID блока схемы подписи v2
                                        if (entryCount.getInt() == 1896449818) {
                                            // vP is the value after the ID. The code takes the
                                            // first length-prefixed element three times in a row
                                            // (vSP, sP, bytes), skips two length-prefixed fields
                                            // of bytes and copies the next one into a new array.
                                            // Each step throws if a length runs past its enclosing
                                            // view.
                                            val vP = entryCount.take(sizeBy - 4)
                                            val vSP = vP.lengthPrefixed()
                                            val sP =
                                                vSP.lengthPrefixed()
                                            val bytes = sP.lengthPrefixed()
                                            bytes.lengthPrefixed()
                                            bytes.lengthPrefixed()
                                            val schemeBlockLength = bytes.int
                                            if (schemeBlockLength < 0) {
                                                throw IOException("Negative length")
                                            }

                                            if (schemeBlockLength > bytes.remaining()) {
                                                throw IOException("Underflow while reading length-prefixed value. Length: $schemeBlockLength, available: ${bytes.remaining()}")
                                            }
                                            return ByteArray(schemeBlockLength).apply { bytes.get(this) }
                                        }
                                        entryCount.position(nextSizeBytesStartPos)
                                    } else {
                                        throw RuntimeException("APK Signing Block entry #" + entryIndex + " size out of range: " + sizeBytes)
                                    }
                                }
                                throw RuntimeException("No block with ID 1896449818 in APK Signing Block.")
                            }
                        }
                    } else throw RuntimeException("APK Signing Block size out of range: $apkSigBlockSizeInFooter")
                } else throw RuntimeException("No APK Signing Block before ZIP Central Directory")
            }
        }
    }
}
