/*
 * Gathers process-wide helpers for an Android app: a stored Application reference, a television
 * check, process termination and an integrity check on a package file. verifySignature opens the
 * file that PackageUtils resolves and finds the ZIP end of central directory record. From there it
 * walks back to the APK signing block and takes the first signer's public key from the v2 scheme
 * block. It then compares two hashes of that key against fixed values. Any mismatch or parse error
 * ends in haltApp, which posts killAppProcesses to the main looper and then spins forever, so
 * verifySignature returns normally only when both hashes match. currentApplication prefers the
 * instance given to setApplication and otherwise looks one up by reflection; lazyValue depends on
 * it resolving.
 */
package app.util

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.util.Pair
import common.CachedValue
import common.NotificationHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.strings.StringTable
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.BufferUnderflowException
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * The object holds process-wide state shared by all callers: the Application reference, lazyValue,
 * cachedValue and sKeyStore.
 */
@SuppressLint("SdCardPath")
object ApplicationUtils {
    /**
     * Null until setApplication runs; currentApplication reads it first and falls back to
     * reflection only while it is null.
     */
    @SuppressLint("StaticFieldLeak")
    private var application: Application? = null
    private val TAG =
        ApplicationUtils::class.simpleName

    @JvmField
    val TEXT: String = StringTable.decode(7965113228280607010L)

    /**
     * Reports whether the current UI mode type is television, using the UiModeManager that
     * NotificationHelper returns for this context.
     */
    @JvmStatic
    fun isTelevision(context: Context): Boolean {
        val TEXT = StringTable.decode(7965125391627989282L)
        return try {
            // On any failure this logs the error and reports false.
            NotificationHelper.getUiModeManager(context).currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
        } catch (throwableX: Exception) {
            AppLog.e(TAG, throwableX)
            false
        }
    }

    /**
     * Kills every other running process whose pkgList includes this app's package name, then this
     * process. With a null context, or when the process list is unavailable, only this process is
     * killed. Runtime.halt(0) stops the JVM without running shutdown hooks.
     */
    @JvmStatic
    fun killAppProcesses(context: Context?) {
        val iMyPid = android.os.Process.myPid()
        if (context != null) {
            val activityManager: ActivityManager? = NotificationHelper.getActivityManager(context)
            val runningAppProcesses = activityManager?.runningAppProcesses
            if (runningAppProcesses != null) {
                val packageName = context.packageName
                for (runningAppProcessInfo: ActivityManager.RunningAppProcessInfo in runningAppProcesses) {
                    // The own pid is skipped here so this process is killed only after the others.
                    if (runningAppProcessInfo.pid != iMyPid) {
                        val strArr = runningAppProcessInfo.pkgList
                        if (strArr != null){
                            val TEXT = StringTable.decode(7965122123157877026L)
                            if (listOf(*strArr).contains(packageName)) {
                                android.os.Process.killProcess(runningAppProcessInfo.pid)
                            }
                        }
                    }
                }
            }
        }
        android.os.Process.killProcess(iMyPid)
        Runtime.getRuntime().halt(0)
    }

    /**
     * Returns the instance passed to setApplication when there is one; otherwise each access
     * repeats the reflective lookup below.
     */
    @JvmStatic
    @get:SuppressLint("PrivateApi")
    val currentApplication: Application
        get() {
            if (application != null) {
                return application!!
            }
            try {
                // invoke(null) calls a static no-argument method, and its result is cast to
                // Application. The result is not stored in application.
                return Class.forName(StringTable.decode(7965159858740539682L))
                    .getMethod(StringTable.decode(7965159742776422690L)).invoke(null)
                    .run {
                        val TEXT = StringTable.decode(7965159661172044066L)
                        this as Application
                    }
            } catch (th: Throwable) {
                // Any failure, including a failed cast, is logged and rethrown wrapped in
                // RuntimeException, so callers see an unchecked exception.
                AppLog.e(TAG, th)
                throw RuntimeException(th)
            }
        }

    /**
     * Never returns: the kill is posted to the main looper and the calling thread busy-waits. If
     * anything in the try throws, the catch busy-waits the same way.
     */
    fun haltApp() {
        try {
            Handler(Looper.getMainLooper()).post { killAppProcesses(currentApplication) }
            while (true) {
                System.currentTimeMillis()
            }
        } catch (unused: Throwable) {
            while (true) {
                System.currentTimeMillis()
            }
        }
    }

    /**
     * fileName is resolved through PackageUtils.resolveFile. Whether parsing succeeds, fails or
     * the hashes differ decides if haltApp is reached.
     */
    fun verifySignature(context: Context, fileName: String) {
        val TEXT = StringTable.decode(7965142034626261282L)
        val TEXT2 = StringTable.decode(7965142000266522914L)

        try {
            val file: File = PackageUtils.resolveFile(
                context,
                fileName
            )
            val path = file.path
            val TEXT3 = StringTable.decode(7965141948726915362L)
            // The use block yields the public key bytes or throws, and the RandomAccessFile is
            // closed in either case.
            val similarBytes: ByteArray = RandomAccessFile(
                path,
                StringTable.decode(7965141892892340514L)
            ).use { randomAccessFile ->
                var eocd: Pair<ByteBuffer, Long>? = null
                // 22 bytes is the fixed length of an end of central directory record under the ZIP
                // format, so a shorter file cannot hold one and eocd stays null.
                if (randomAccessFile.length() >= 22L) {
                    // The end of central directory record is first looked for without an archive comment
                    val fileSize = randomAccessFile.length()
                    if (fileSize >= 22L) {
                        // For a 1000-byte file this gives min(0, 978) + 22 = 22 bytes read from
                        // offset 978. Only a record with a zero-length comment at the very end can
                        // match.
                        val buffer = ByteBuffer.allocate(Math.min(0L, fileSize - 22).toInt() + 22)
                        val order = ByteOrder.LITTLE_ENDIAN
                        buffer.order(order)
                        val offset = fileSize - buffer.capacity()
                        randomAccessFile.seek(offset)
                        randomAccessFile.readFully(buffer.array(), buffer.arrayOffset(), buffer.capacity())
                        require(buffer.order() == order) { StringTable.decode(7965141884302405922L) }
                        val capacity = buffer.capacity()
                        var recordPosition = -1
                        if (capacity >= 22) {
                            val maxCommentSize = capacity - 22
                            val maxSearch = Math.min(maxCommentSize, 65535)
                            // The scan runs backward from the latest possible record start.
                            // Comment size c puts the record at maxCommentSize - c, and it matches
                            // only if the signature is there and the comment-length field at +20
                            // equals c.
                            for (commentSize in 0..maxSearch) {
                                val position = maxCommentSize - commentSize
                                // 0x06054b50: end of central directory signature
                                if (buffer.getInt(position) == 101010256 &&
                                    buffer.getShort(position + 20).toInt() == commentSize
                                ) {
                                    recordPosition = position
                                    break
                                }
                            }
                        }
                        if (recordPosition != -1) {
                            // Slicing at recordPosition makes index 0 of the slice the record
                            // start. A ByteBuffer slice is always big-endian, so the order is set
                            // again.
                            buffer.position(recordPosition)
                            val slice = buffer.slice()
                            slice.order(ByteOrder.LITTLE_ENDIAN)
                            // The pair keeps the record together with its absolute file offset,
                            // which the offset checks below need.
                            eocd = Pair.create(slice, offset + recordPosition)
                        }
                    }
                    if (eocd == null) {
                        // then with room for the longest possible comment
                        val fileLength = randomAccessFile.length()
                        if (fileLength >= 22L) {
                            // For the 1000-byte file this reads min(65535, 978) + 22 = 1000 bytes
                            // from offset 0. A file longer than 65557 bytes has only its last
                            // 65557 bytes read.
                            val buffer = ByteBuffer.allocate(Math.min(65535L, fileLength - 22).toInt() + 22)
                            val order = ByteOrder.LITTLE_ENDIAN
                            buffer.order(order)
                            val offset = fileLength - buffer.capacity()
                            randomAccessFile.seek(offset)
                            randomAccessFile.readFully(buffer.array(), buffer.arrayOffset(), buffer.capacity())
                            require(buffer.order() == order) { StringTable.decode(7965141695323844898L) }
                            val capacity = buffer.capacity()
                            var recordPosition = -1
                            if (capacity >= 22) {
                                val maxCommentSize = capacity - 22
                                val maxSearch = Math.min(maxCommentSize, 65535)
                                for (commentSize in 0..maxSearch) {
                                    val position = maxCommentSize - commentSize
                                    if (buffer.getInt(position) == 101010256 &&
                                        buffer.getShort(position + 20).toInt() == commentSize
                                    ) {
                                        recordPosition = position
                                        break
                                    }
                                }
                            }
                            if (recordPosition != -1) {
                                buffer.position(recordPosition)
                                val slice = buffer.slice()
                                slice.order(ByteOrder.LITTLE_ENDIAN)
                                eocd = Pair.create(slice, offset + recordPosition)
                            }
                        }
                    }
                }
                // Neither pass found a record, so the file is not accepted as a ZIP archive.
                if (eocd == null) {
                    throw RuntimeException(StringTable.decode(7965141506345283874L))
                }
                val eocdRecord: ByteBuffer = eocd.first
                val eocdOffset: Long = eocd.second
                // The ZIP64 locator is 20 bytes long and sits directly before the end of central
                // directory record. A negative offset means no room for one.
                val zip64LocatorOffset = eocdOffset - 20
                // 0x504b0607 read big-endian: ZIP64 end of central directory locator
                val isZip64 = if (zip64LocatorOffset >= 0L) {
                    randomAccessFile.seek(zip64LocatorOffset)
                    randomAccessFile.readInt() == 1347094023
                } else {
                    false
                }
                // Archives using ZIP64 are rejected rather than parsed.
                if (isZip64) {
                    throw RuntimeException(StringTable.decode(7965141235762344226L))
                }
                val byteOrder = ByteOrder.LITTLE_ENDIAN
                require(eocdRecord.order() == byteOrder) { StringTable.decode(7965141132683129122L) }
                // Offset 16 of the record holds where the central directory starts. It cannot lie
                // past the record itself.
                val centralDirOffset = eocdRecord.getInt(eocdRecord.position() + 16).toLong()
                if (centralDirOffset > eocdOffset) {
                    throw RuntimeException(
                        StringTable.decode(7965140943704568098L) + centralDirOffset +
                            StringTable.decode(7965140754726007074L) + eocdOffset
                    )
                }
                require(eocdRecord.order() == byteOrder) { StringTable.decode(7965140582927315234L) }
                // Offset 12 holds the central directory size. Start plus size must land exactly on
                // the record, for example start 5000, size 300 and record at 5300.
                if (eocdRecord.getInt(eocdRecord.position() + 12) + centralDirOffset != eocdOffset) {
                    throw RuntimeException(StringTable.decode(7965140393948754210L))
                }
                // At least 32 bytes must precede the directory: the 24-byte footer plus the
                // block's own 8-byte leading size field.
                if (centralDirOffset < 32L) {
                    throw RuntimeException(StringTable.decode(7965140058941305122L) + centralDirOffset)
                }
                val byteBufferAllocate = ByteBuffer.allocate(24)
                byteBufferAllocate.order(byteOrder)
                // The footer is the 24 bytes just before the central directory: an 8-byte block
                // size at index 0 and the 16-byte magic at 8 and 16.
                randomAccessFile.seek(centralDirOffset - byteBufferAllocate.capacity())
                randomAccessFile.readFully(
                    byteBufferAllocate.array(),
                    byteBufferAllocate.arrayOffset(),
                    byteBufferAllocate.capacity()
                )
                // "APK Sig Block 42" magic of the APK signing block footer
                if (byteBufferAllocate.getLong(8) != 2334950737559900225L ||
                    byteBufferAllocate.getLong(16) != 3617552046287187010L
                ) {
                    throw RuntimeException(StringTable.decode(7965139766883528994L))
                }
                val long = byteBufferAllocate.getLong(0)
                // The size field excludes its own leading 8 bytes but counts the footer, so it is
                // at least 24. The bound 2147483639 keeps 8 + size within Int.MAX_VALUE
                // (2147483647) for the cast below.
                if (long < byteBufferAllocate.capacity() || long > 2147483639L) {
                    throw RuntimeException(StringTable.decode(7965139552135164194L) + long)
                }
                // A size field of 4096 gives a 4104-byte block that starts 4104 bytes before the
                // central directory.
                val i = (8 + long).toInt()
                val long2 = centralDirOffset - i
                if (long2 < 0L) {
                    throw RuntimeException(StringTable.decode(7965139388926406946L) + long2)
                }
                val byteBufferAllocate2 = ByteBuffer.allocate(i)
                byteBufferAllocate2.order(byteOrder)
                randomAccessFile.seek(long2)
                randomAccessFile.readFully(
                    byteBufferAllocate2.array(),
                    byteBufferAllocate2.arrayOffset(),
                    byteBufferAllocate2.capacity()
                )
                // The leading copy of the size must equal the footer copy, or the block is
                // rejected.
                val long3 = byteBufferAllocate2.getLong(0)
                if (long3 != long) {
                    throw RuntimeException(
                        StringTable.decode(7965139217127715106L) + long3 +
                            StringTable.decode(7965138959429677346L) + long
                    )
                }
                val findApkSigningBlock: Pair<ByteBuffer, Long> = Pair.create(byteBufferAllocate2, long2)
                val TEXT4 = StringTable.decode(7965138937954840866L)
                val byteBuffer: ByteBuffer = findApkSigningBlock.first
                require(byteBuffer.order() == byteOrder) { StringTable.decode(7965138886415233314L) }
                // Pairs lie between the leading size and the footer. With capacity 4104, end is
                // 4080 and the pairs region is bytes 8 to 4080, 4072 bytes.
                val end = byteBuffer.capacity() - 24
                require(end >= 8) {
                    StringTable.decode(7965138697436672290L) + end + StringTable.decode(7965138637307130146L) + 8
                }
                val capacity = byteBuffer.capacity()
                require(end <= byteBuffer.capacity()) {
                    StringTable.decode(7965138620127260962L) + end + StringTable.decode(7965138547112816930L) + capacity
                }
                val limit = byteBuffer.limit()
                val position = byteBuffer.position()
                // The slice is made by moving limit and position for a moment. The finally block
                // restores them, so byteBuffer is left as it was even if slicing throws.
                val pairs = try {
                    byteBuffer.position(0)
                    byteBuffer.limit(end)
                    byteBuffer.position(8)
                    val slice = byteBuffer.slice()
                    slice.order(byteBuffer.order())
                    slice
                } finally {
                    byteBuffer.position(0)
                    byteBuffer.limit(limit)
                    byteBuffer.position(position)
                }
                var entryCount = 0
                // Each pair is an 8-byte length followed by a 4-byte ID and a value that together
                // fill that length. entryCount starts at 1 and only feeds error messages.
                while (pairs.hasRemaining()) {
                    entryCount++
                    if (pairs.remaining() < 8) {
                        throw RuntimeException(StringTable.decode(7965138529932947746L) + entryCount)
                    }
                    val pairCreate = pairs.long
                    // A length below 4 cannot hold the ID, and one above Int.MAX_VALUE cannot be
                    // addressed in a ByteBuffer.
                    if (pairCreate < 4L || pairCreate > 2147483647L) {
                        throw RuntimeException(
                            StringTable.decode(7965138272234909986L) + entryCount +
                                StringTable.decode(7965138160565760290L) + pairCreate
                        )
                    }
                    val iLongToIntExact: Int = pairCreate.toInt()
                    // The start of the next pair is computed before the ID is read, so
                    // non-matching pairs can be skipped by jumping there.
                    val iPosition = pairs.position() + iLongToIntExact
                    if (iLongToIntExact > pairs.remaining()) {
                        throw RuntimeException(
                            StringTable.decode(7965138070371447074L) + entryCount +
                                StringTable.decode(7965137958702297378L) + iLongToIntExact +
                                StringTable.decode(7965137868507984162L) + pairs.remaining()
                        )
                    }
                    // 0x7109871a: ID of the APK signature scheme v2 block
                    if (pairs.int == 1896449818) {
                        // Reading the ID moved pairs forward by 4, so the value is the pair length
                        // minus 4, starting at the current position.
                        val valueSize = iLongToIntExact - 4
                        require(valueSize >= 0) { StringTable.decode(7965137808378442018L) + valueSize }
                        val pairsLimit = pairs.limit()
                        val pairsPosition = pairs.position()
                        val valueEnd = valueSize + pairsPosition
                        // valueEnd below the start catches Int overflow of the sum. Past the limit
                        // means the value would overrun the pairs region.
                        if (valueEnd < pairsPosition || valueEnd > pairsLimit) {
                            throw BufferUnderflowException()
                        }
                        // This is the same pattern as for the pairs region: narrow the limit,
                        // slice, step past the value, then restore the limit in finally.
                        pairs.limit(valueEnd)
                        val v2Block = try {
                            val slice = pairs.slice()
                            slice.order(pairs.order())
                            pairs.position(valueEnd)
                            slice
                        } finally {
                            pairs.limit(pairsLimit)
                        }

                        // Inside the v2 block each level is a 4-byte little-endian length followed
                        // by that many bytes. The levels are the signer sequence, then one signer,
                        // then its signed data, signatures and public key.
                        if (v2Block.remaining() < 4) {
                            throw IOException(StringTable.decode(7965137602220011810L) + v2Block.remaining())
                        }
                        val signersSize = v2Block.int
                        require(signersSize >= 0) { StringTable.decode(7965137245737726242L) }
                        if (signersSize > v2Block.remaining()) {
                            throw IOException(
                                StringTable.decode(7965137177018249506L) + signersSize +
                                    StringTable.decode(7965136889255440674L) + v2Block.remaining()
                            )
                        }
                        require(signersSize >= 0) { StringTable.decode(7965136829125898530L) + signersSize }
                        val v2BlockLimit = v2Block.limit()
                        val v2BlockPosition = v2Block.position()
                        val signersEnd = signersSize + v2BlockPosition
                        if (signersEnd < v2BlockPosition || signersEnd > v2BlockLimit) {
                            throw BufferUnderflowException()
                        }
                        v2Block.limit(signersEnd)
                        val signers = try {
                            val slice = v2Block.slice()
                            slice.order(v2Block.order())
                            v2Block.position(signersEnd)
                            slice
                        } finally {
                            v2Block.limit(v2BlockLimit)
                        }

                        if (signers.remaining() < 4) {
                            throw IOException(StringTable.decode(7965136799061127458L) + signers.remaining())
                        }
                        // Only the first signer in the sequence is read; later signers are not
                        // examined.
                        val signerSize = signers.int
                        require(signerSize >= 0) { StringTable.decode(7965136442578841890L) }
                        if (signerSize > signers.remaining()) {
                            throw IOException(
                                StringTable.decode(7965136373859365154L) + signerSize +
                                    StringTable.decode(7965136086096556322L) + signers.remaining()
                            )
                        }
                        require(signerSize >= 0) { StringTable.decode(7965136025967014178L) + signerSize }
                        val signersLimit = signers.limit()
                        val signersPosition = signers.position()
                        val signerEnd = signerSize + signersPosition
                        if (signerEnd < signersPosition || signerEnd > signersLimit) {
                            throw BufferUnderflowException()
                        }
                        signers.limit(signerEnd)
                        val signer = try {
                            val slice = signers.slice()
                            slice.order(signers.order())
                            signers.position(signerEnd)
                            slice
                        } finally {
                            signers.limit(signersLimit)
                        }

                        // signed data is skipped
                        if (signer.remaining() < 4) {
                            throw IOException(StringTable.decode(7965135995902243106L) + signer.remaining())
                        }
                        // Signed data is bounds-checked the same way as the outer levels before
                        // signer moves past it.
                        val signedDataSize = signer.int
                        require(signedDataSize >= 0) { StringTable.decode(7965135639419957538L) }
                        if (signedDataSize > signer.remaining()) {
                            throw IOException(
                                StringTable.decode(7965135570700480802L) + signedDataSize +
                                    StringTable.decode(7965135282937671970L) + signer.remaining()
                            )
                        }
                        require(signedDataSize >= 0) { StringTable.decode(7965135222808129826L) + signedDataSize }
                        val signedDataLimit = signer.limit()
                        val signedDataPosition = signer.position()
                        val signedDataEnd = signedDataSize + signedDataPosition
                        if (signedDataEnd < signedDataPosition || signedDataEnd > signedDataLimit) {
                            throw BufferUnderflowException()
                        }
                        signer.limit(signedDataEnd)
                        // Only the position change past the signed data matters to the reads that
                        // follow.
                        try {
                            signer.slice().order(signer.order())
                            signer.position(signedDataEnd)
                        } finally {
                            signer.limit(signedDataLimit)
                        }

                        // signatures are skipped
                        if (signer.remaining() < 4) {
                            throw IOException(StringTable.decode(7965135192743358754L) + signer.remaining())
                        }
                        val signaturesSize = signer.int
                        require(signaturesSize >= 0) { StringTable.decode(7965134836261073186L) }
                        if (signaturesSize > signer.remaining()) {
                            throw IOException(
                                StringTable.decode(7965134767541596450L) + signaturesSize +
                                    StringTable.decode(7965134479778787618L) + signer.remaining()
                            )
                        }
                        require(signaturesSize >= 0) { StringTable.decode(7965134419649245474L) + signaturesSize }
                        val signaturesLimit = signer.limit()
                        val signaturesPosition = signer.position()
                        val signaturesEnd = signaturesSize + signaturesPosition
                        if (signaturesEnd < signaturesPosition || signaturesEnd > signaturesLimit) {
                            throw BufferUnderflowException()
                        }
                        signer.limit(signaturesEnd)
                        // As with signed data, the signatures field only moves signer forward to
                        // the public key's length prefix.
                        try {
                            signer.slice().order(signer.order())
                            signer.position(signaturesEnd)
                        } finally {
                            signer.limit(signaturesLimit)
                        }

                        // Unlike earlier fields, there is no check for 4 readable bytes first. A
                        // truncated signer therefore throws BufferUnderflowException from getInt,
                        // which the outer catch turns into haltApp.
                        val publicKeySize = signer.int
                        if (publicKeySize < 0) {
                            throw IOException(StringTable.decode(7965134389584474402L))
                        }
                        if (publicKeySize > signer.remaining()) {
                            throw IOException(
                                StringTable.decode(7965134320864997666L) + publicKeySize +
                                    StringTable.decode(7965134080346829090L) + signer.remaining()
                            )
                        }
                        // The key bytes are copied out of signer, and this array becomes the
                        // result of the use block and of the whole parse.
                        val publicKey = ByteArray(publicKeySize)
                        signer.get(publicKey)
                        return@use publicKey
                    }
                    // Pairs with any other ID are skipped by moving to the start of the next pair.
                    pairs.position(iPosition)
                }
                // Reached when the pairs region is used up without a v2 scheme pair.
                throw RuntimeException(
                    StringTable.decode(7965137778313670946L) + 1896449818 + StringTable.decode(7965137701004259618L)
                )
            }
            // Both checks work on the extracted key bytes. HashUtils.md5Hex must return the
            // decoded constant, and HashUtils.crc32 over a stream of the same bytes must equal
            // 4262822647. Either mismatch calls haltApp, which does not return.
            if (StringTable.decode(7965134020217286946L) != HashUtils.md5Hex(similarBytes)) {
                haltApp()
            }
            if (4262822647L != HashUtils.crc32(ByteArrayInputStream(similarBytes))) {
                haltApp()
            }
        } catch (th: Exception) {
            haltApp()
        }
    }

    /**
     * Sets the Application instance.
     */
    @JvmStatic
    fun setApplication(application: Application) {
        val TEXT = StringTable.decode(7965159399179039010L)
        // From now on currentApplication returns this instance without reflection; a later call
        // replaces it.
        this.application = application
    }

    /**
     * Kotlin's default lazy is synchronized and computes the value once on first access. If
     * currentApplication throws, the exception reaches the caller and the next access tries again.
     */
    private val lazyValue: Lazy<Boolean> = lazy {
        isTelevision(currentApplication)
    }

    private val cachedValue = CachedValue<Boolean>(null, 3000L)

    /**
     * Returns at once. The coroutine runs on GlobalScope, so no component's lifecycle cancels it,
     * and withContext moves the package query onto the IO dispatcher.
     */
    @JvmStatic
    @SuppressLint("PackageManagerGetSignatures")
    fun checkSignatureRalraLor(context: Context) {
        val TEXT = StringTable.decode(7965158484351004962L)
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                // installed packages are read with their signatures off the main thread
                context.packageManager.getInstalledPackages(PackageManager.GET_SIGNATURES)
            }
        }
    }

    /**
     * A single KeyStore instance shared by all callers, exposed to Java as a static field.
     */
    @JvmField
    val sKeyStore = KeyStore()

    /**
     * Records in the default preferences which key app was found.
     */
    class KeyStore {
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        // A later call overwrites the stored package name under the same key.
        fun storeKey(context: Context, packageName: String) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString("key_package", packageName).apply()
        }
    }
}
