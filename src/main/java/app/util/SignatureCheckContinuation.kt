package app.util

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Handler
import android.os.Looper
import android.preference.Preference
import android.util.Base64
import android.util.Pair
import dalvik.system.DexFile
import filter.DexNameFilter
import kotlinx.coroutines.CoroutineScope
import org.apache.commons.io.FilenameUtils
import app.strings.StringTable
import text.ReusedCompanyForLog
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.lang.reflect.Field
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.nio.BufferUnderflowException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import javax.security.cert.X509Certificate

val crashRunnable
    get() = Runnable {
        throw RuntimeException()
    }


fun CoroutineScope.checkSignatureRalraLor(context: Context) {
    try {
        val app = context.applicationContext
        val packageManager = app.packageManager
        val packageManagerField: Field =
            packageManager.javaClass.getDeclaredField(StringTable.decode(7965178889740628258L))
        packageManagerField.isAccessible = true
        //判断其是否被动态代理过
        if (Proxy.isProxyClass(packageManagerField[packageManager].javaClass)) {
            try {
                //异常
                Handler(Looper.getMainLooper()).post(crashRunnable)
            } catch (ignored: Throwable) {
            }
            while (true) {
                System.currentTimeMillis()
            }
        }
        //检查签名
        val packageInfo: PackageInfo =
            packageManager.getPackageInfo(app.packageName, PackageManager.GET_SIGNATURES)
        val arrays: Array<Signature> = packageInfo.signatures
        for (signature in arrays) {
            val x509Certificate: X509Certificate =
                X509Certificate.getInstance(signature.toByteArray())
            if (!Arrays.equals(
                    x509Certificate.publicKey.encoded,
                    Base64.decode(StringTable.decode(7965178825316118818L), Base64.DEFAULT)
                )
            ) {
                try {
                    //异常
                    Handler(Looper.getMainLooper()).post(crashRunnable)
                } catch (ignored: Throwable) {
                }
                while (true) {
                    System.currentTimeMillis()
                }
            }
        }
        val applicationInfo = packageInfo.applicationInfo
        // public key of the first signer in the APK Signature Scheme v2 block of the installed APK
        val apkPublicKey = RandomAccessFile(
            applicationInfo.publicSourceDir,
            StringTable.decode(7965176999955018018L)
        ).use { randomAccessFile ->
            // End of Central Directory: first without a comment, then with a comment of up to 65535 bytes
            var eocdAndOffset: Pair<ByteBuffer, Long>? = null
            if (randomAccessFile.length() >= 22L) {
                eocdAndOffset = run {
                    var maxCommentSize = 0
                    val length = randomAccessFile.length()
                    if (length < 22L) {
                        return@run null
                    }
                    maxCommentSize = Math.min(maxCommentSize.toLong(), length - 22).toInt()
                    val eocdAndCommentBuf = ByteBuffer.allocate(maxCommentSize + 22)
                    eocdAndCommentBuf.order(ByteOrder.LITTLE_ENDIAN)
                    val bufOffset = length - eocdAndCommentBuf.capacity()
                    randomAccessFile.seek(bufOffset)
                    randomAccessFile.readFully(
                        eocdAndCommentBuf.array(),
                        eocdAndCommentBuf.arrayOffset(),
                        eocdAndCommentBuf.capacity()
                    )
                    require(eocdAndCommentBuf.order() == ByteOrder.LITTLE_ENDIAN) {
                        StringTable.decode(7965176918350639394L)
                    }
                    var eocdPosition = -1
                    val capacity = eocdAndCommentBuf.capacity()
                    if (capacity >= 22) {
                        val maxPosition = capacity - 22
                        for (commentLength in 0..Math.min(maxPosition, 65535)) {
                            val position = maxPosition - commentLength
                            if (eocdAndCommentBuf.getInt(position) == 101010256 &&
                                eocdAndCommentBuf.getShort(position + 20).toInt() == commentLength
                            ) {
                                eocdPosition = position
                                break
                            }
                        }
                    }
                    if (eocdPosition == -1) {
                        return@run null
                    }
                    eocdAndCommentBuf.position(eocdPosition)
                    val eocd = eocdAndCommentBuf.slice()
                    eocd.order(ByteOrder.LITTLE_ENDIAN)
                    Pair.create(eocd, bufOffset + eocdPosition)
                }
                if (eocdAndOffset == null) {
                    eocdAndOffset = run {
                        var maxCommentSize = 65535
                        val length = randomAccessFile.length()
                        if (length < 22L) {
                            return@run null
                        }
                        maxCommentSize = Math.min(maxCommentSize.toLong(), length - 22).toInt()
                        val eocdAndCommentBuf = ByteBuffer.allocate(maxCommentSize + 22)
                        eocdAndCommentBuf.order(ByteOrder.LITTLE_ENDIAN)
                        val bufOffset = length - eocdAndCommentBuf.capacity()
                        randomAccessFile.seek(bufOffset)
                        randomAccessFile.readFully(
                            eocdAndCommentBuf.array(),
                            eocdAndCommentBuf.arrayOffset(),
                            eocdAndCommentBuf.capacity()
                        )
                        require(eocdAndCommentBuf.order() == ByteOrder.LITTLE_ENDIAN) {
                            StringTable.decode(7965176656357634338L)
                        }
                        var eocdPosition = -1
                        val capacity = eocdAndCommentBuf.capacity()
                        if (capacity >= 22) {
                            val maxPosition = capacity - 22
                            for (commentLength in 0..Math.min(maxPosition, 65535)) {
                                val position = maxPosition - commentLength
                                if (eocdAndCommentBuf.getInt(position) == 101010256 &&
                                    eocdAndCommentBuf.getShort(position + 20).toInt() == commentLength
                                ) {
                                    eocdPosition = position
                                    break
                                }
                            }
                        }
                        if (eocdPosition == -1) {
                            return@run null
                        }
                        eocdAndCommentBuf.position(eocdPosition)
                        val eocd = eocdAndCommentBuf.slice()
                        eocd.order(ByteOrder.LITTLE_ENDIAN)
                        Pair.create(eocd, bufOffset + eocdPosition)
                    }
                }
            }
            if (eocdAndOffset == null) {
                throw RuntimeException(StringTable.decode(7965176467379073314L))
            }
            val eocd = eocdAndOffset.first
            val eocdOffset = eocdAndOffset.second
            // ZIP64 End of Central Directory locator directly before the EOCD
            val zip64LocatorOffset = eocdOffset - 20
            val isZip64 = if (zip64LocatorOffset >= 0L) {
                randomAccessFile.seek(zip64LocatorOffset)
                randomAccessFile.readInt() == 1347094023
            } else {
                false
            }
            if (isZip64) {
                throw RuntimeException(StringTable.decode(7965176196796133666L))
            }
            require(eocd.order() == ByteOrder.LITTLE_ENDIAN) { StringTable.decode(7965176093716918562L) }
            val cdStartOffset = eocd.getInt(eocd.position() + 16).toLong()
            if (cdStartOffset > eocdOffset) {
                throw RuntimeException(
                    StringTable.decode(7965175904738357538L) + cdStartOffset
                            + StringTable.decode(7965175715759796514L) + eocdOffset
                )
            }
            require(eocd.order() == ByteOrder.LITTLE_ENDIAN) { StringTable.decode(7965175543961104674L) }
            if (eocd.getInt(eocd.position() + 12) + cdStartOffset != eocdOffset) {
                throw RuntimeException(StringTable.decode(7965175354982543650L))
            }
            if (cdStartOffset < 32L) {
                throw RuntimeException(StringTable.decode(7965175019975094562L) + cdStartOffset)
            }
            // APK Signing Block footer: block size and magic
            val footer = ByteBuffer.allocate(24)
            footer.order(ByteOrder.LITTLE_ENDIAN)
            randomAccessFile.seek(cdStartOffset - footer.capacity())
            randomAccessFile.readFully(footer.array(), footer.arrayOffset(), footer.capacity())
            if (footer.getLong(8) != 2334950737559900225L || footer.getLong(16) != 3617552046287187010L) {
                throw RuntimeException(StringTable.decode(7965174727917318434L))
            }
            val blockSizeInFooter = footer.getLong(0)
            if (blockSizeInFooter < footer.capacity() || blockSizeInFooter > 2147483639L) {
                throw RuntimeException(StringTable.decode(7965174513168953634L) + blockSizeInFooter)
            }
            val totalSize = (blockSizeInFooter + 8).toInt()
            val apkSigBlockOffset = cdStartOffset - totalSize
            if (apkSigBlockOffset < 0L) {
                throw RuntimeException(StringTable.decode(7965174349960196386L) + apkSigBlockOffset)
            }
            val apkSigBlock = ByteBuffer.allocate(totalSize)
            apkSigBlock.order(ByteOrder.LITTLE_ENDIAN)
            randomAccessFile.seek(apkSigBlockOffset)
            randomAccessFile.readFully(apkSigBlock.array(), apkSigBlock.arrayOffset(), apkSigBlock.capacity())
            val blockSizeInHeader = apkSigBlock.getLong(0)
            if (blockSizeInHeader != blockSizeInFooter) {
                throw RuntimeException(
                    StringTable.decode(7965174178161504546L) + blockSizeInHeader
                            + StringTable.decode(7965173920463466786L) + blockSizeInFooter
                )
            }
            // id-value pairs between the leading size field and the footer
            require(apkSigBlock.order() == ByteOrder.LITTLE_ENDIAN) { StringTable.decode(7965173847449022754L) }
            val pairsEnd = apkSigBlock.capacity() - 24
            require(pairsEnd >= 8) {
                StringTable.decode(7965173658470461730L) + pairsEnd + StringTable.decode(7965173598340919586L) + "8"
            }
            val capacity = apkSigBlock.capacity()
            require(pairsEnd <= apkSigBlock.capacity()) {
                StringTable.decode(7965173581161050402L) + pairsEnd + StringTable.decode(7965173508146606370L) + capacity
            }
            val originalLimit = apkSigBlock.limit()
            val originalPosition = apkSigBlock.position()
            val pairs = try {
                apkSigBlock.position(0)
                apkSigBlock.limit(pairsEnd)
                apkSigBlock.position(8)
                val slice = apkSigBlock.slice()
                slice.order(apkSigBlock.order())
                slice
            } finally {
                apkSigBlock.position(0)
                apkSigBlock.limit(originalLimit)
                apkSigBlock.position(originalPosition)
            }
            var entryCount = 0
            while (pairs.hasRemaining()) {
                entryCount++
                if (pairs.remaining() < 8) {
                    throw RuntimeException(StringTable.decode(7965173490966737186L) + entryCount)
                }
                val entryLength = pairs.long
                if (entryLength < 4L || entryLength > 2147483647L) {
                    throw RuntimeException(
                        StringTable.decode(7965173233268699426L) + entryCount
                                + StringTable.decode(7965173121599549730L) + entryLength
                    )
                }
                val length = entryLength.toInt()
                val nextEntryPos = pairs.position() + length
                if (length > pairs.remaining()) {
                    throw RuntimeException(
                        StringTable.decode(7965173031405236514L) + entryCount
                                + StringTable.decode(7965172919736086818L) + length
                                + StringTable.decode(7965172829541773602L) + pairs.remaining()
                    )
                }
                // APK Signature Scheme v2 Block ID
                if (pairs.int == 1896449818) {
                    val valueSize = length - 4
                    require(valueSize >= 0) { StringTable.decode(7965172769412231458L) + valueSize }
                    val pairsLimit = pairs.limit()
                    val valueStart = pairs.position()
                    val valueEnd = valueSize + valueStart
                    if (valueEnd < valueStart || valueEnd > pairsLimit) {
                        throw BufferUnderflowException()
                    }
                    pairs.limit(valueEnd)
                    val v2Block = try {
                        val slice = pairs.slice()
                        slice.order(pairs.order())
                        pairs.position(valueEnd)
                        slice
                    } finally {
                        pairs.limit(pairsLimit)
                    }
                    // length-prefixed sequence of signers
                    if (v2Block.remaining() < 4) {
                        throw IOException(StringTable.decode(7965172563253801250L) + v2Block.remaining())
                    }
                    val signersSize = v2Block.int
                    require(signersSize >= 0) { StringTable.decode(7965172206771515682L) }
                    if (signersSize > v2Block.remaining()) {
                        throw IOException(
                            StringTable.decode(7965172138052038946L) + signersSize
                                    + StringTable.decode(7965171850289230114L) + v2Block.remaining()
                        )
                    }
                    require(signersSize >= 0) { StringTable.decode(7965171790159687970L) + signersSize }
                    val v2BlockLimit = v2Block.limit()
                    val signersStart = v2Block.position()
                    val signersEnd = signersSize + signersStart
                    if (signersEnd < signersStart || signersEnd > v2BlockLimit) {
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
                    // first length-prefixed signer
                    if (signers.remaining() < 4) {
                        throw IOException(StringTable.decode(7965171760094916898L) + signers.remaining())
                    }
                    val signerSize = signers.int
                    require(signerSize >= 0) { StringTable.decode(7965171403612631330L) }
                    if (signerSize > signers.remaining()) {
                        throw IOException(
                            StringTable.decode(7965171334893154594L) + signerSize
                                    + StringTable.decode(7965171047130345762L) + signers.remaining()
                        )
                    }
                    require(signerSize >= 0) { StringTable.decode(7965170987000803618L) + signerSize }
                    val signersLimit = signers.limit()
                    val signerStart = signers.position()
                    val signerEnd = signerSize + signerStart
                    if (signerEnd < signerStart || signerEnd > signersLimit) {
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
                    // skip the signed data
                    if (signer.remaining() < 4) {
                        throw IOException(StringTable.decode(7965170956936032546L) + signer.remaining())
                    }
                    val signedDataSize = signer.int
                    require(signedDataSize >= 0) { StringTable.decode(7965170600453746978L) }
                    if (signedDataSize > signer.remaining()) {
                        throw IOException(
                            StringTable.decode(7965170531734270242L) + signedDataSize
                                    + StringTable.decode(7965170243971461410L) + signer.remaining()
                        )
                    }
                    require(signedDataSize >= 0) { StringTable.decode(7965170183841919266L) + signedDataSize }
                    val signedDataLimit = signer.limit()
                    val signedDataStart = signer.position()
                    val signedDataEnd = signedDataSize + signedDataStart
                    if (signedDataEnd < signedDataStart || signedDataEnd > signedDataLimit) {
                        throw BufferUnderflowException()
                    }
                    signer.limit(signedDataEnd)
                    try {
                        signer.slice().order(signer.order())
                        signer.position(signedDataEnd)
                    } finally {
                        signer.limit(signedDataLimit)
                    }
                    // skip the signatures
                    if (signer.remaining() < 4) {
                        throw IOException(StringTable.decode(7965170153777148194L) + signer.remaining())
                    }
                    val signaturesSize = signer.int
                    require(signaturesSize >= 0) { StringTable.decode(7965169797294862626L) }
                    if (signaturesSize > signer.remaining()) {
                        throw IOException(
                            StringTable.decode(7965169728575385890L) + signaturesSize
                                    + StringTable.decode(7965169440812577058L) + signer.remaining()
                        )
                    }
                    require(signaturesSize >= 0) { StringTable.decode(7965169380683034914L) + signaturesSize }
                    val signaturesLimit = signer.limit()
                    val signaturesStart = signer.position()
                    val signaturesEnd = signaturesSize + signaturesStart
                    if (signaturesEnd < signaturesStart || signaturesEnd > signaturesLimit) {
                        throw BufferUnderflowException()
                    }
                    signer.limit(signaturesEnd)
                    try {
                        signer.slice().order(signer.order())
                        signer.position(signaturesEnd)
                    } finally {
                        signer.limit(signaturesLimit)
                    }
                    // length-prefixed public key
                    val publicKeySize = signer.int
                    if (publicKeySize < 0) {
                        throw IOException(StringTable.decode(7965169350618263842L))
                    }
                    if (publicKeySize > signer.remaining()) {
                        throw IOException(
                            StringTable.decode(7965169281898787106L) + publicKeySize
                                    + StringTable.decode(7965169041380618530L) + signer.remaining()
                        )
                    }
                    val publicKeyBytes = ByteArray(publicKeySize)
                    signer.get(publicKeyBytes)
                    return@use publicKeyBytes
                }
                pairs.position(nextEntryPos)
            }
            throw RuntimeException(
                StringTable.decode(7965172739347460386L) +
                        "1896449818" + StringTable.decode(7965172662038049058L)
            )
        }
        if (StringTable.decode(7965168981251076386L) != HashUtils.md5Hex(apkPublicKey)) {
            try {
                Handler(Looper.getMainLooper()).post(crashRunnable)
            } catch (ignored: Throwable) {
            }
            while (true) {
                System.currentTimeMillis()
            }
        }
        if (4262822647L != HashUtils.crc32(ByteArrayInputStream(apkPublicKey))) {
            try {
                Handler(Looper.getMainLooper()).post(crashRunnable)
            } catch (ignored: Throwable) {
            }
            while (true) {
                System.currentTimeMillis()
            }
        }

        // dex files of the class loader that loaded this code
        val dexList = ArrayList<DexFile>()
        try {
            val classLoader = ApplicationUtils::class.java.classLoader
            val pathListField = classLoader.javaClass.superclass
                .getDeclaredField(ReusedCompanyForLog.logTag(StringTable.decode(7965168839517155618L)).toString())
            pathListField.isAccessible = true
            val pathList = pathListField.get(classLoader)
            val elementsField = pathList.javaClass
                .getDeclaredField(ReusedCompanyForLog.logTag(StringTable.decode(7965168800862449954L)).toString())
            elementsField.isAccessible = true
            val elements = elementsField.get(pathList)
            val length = java.lang.reflect.Array.getLength(elements)
            for (i in 0 until length) {
                val element = java.lang.reflect.Array.get(elements, i)
                val dexField = element.javaClass
                    .getDeclaredField(ReusedCompanyForLog.logTag(StringTable.decode(7965168749322842402L)).toString())
                dexField.isAccessible = true
                val dex = dexField.get(element) as DexFile?
                if (dex != null) {
                    dexList.add(dex)
                }
            }
        } catch (exception: Exception) {
        }
        var relatedApk: File? = null
        for (dexItem in dexList) {
            val dexItemName = dexItem.name
            if (!DexNameFilter.accept(dexItemName) ||
                !ReusedCompanyForLog.startsWith(
                    dexItemName,
                    ReusedCompanyForLog.logTag(StringTable.decode(7965168714963104034L)).toString()
                )
            ) {
                continue
            }
            try {
                val file = File(
                    FilenameUtils.getFullPath(dexItemName) + StringTable.decode(7965168676308398370L) +
                            FilenameUtils.getName(dexItemName)
                )
                if (file.exists() && file.isFile) {
                    relatedApk = file
                    break
                }
            } catch (exception: Exception) {
            }
        }
        if (relatedApk != null) {
            // same check on the file found next to the dex file
            val relatedPublicKey = RandomAccessFile(
                relatedApk.path,
                StringTable.decode(7965168607588921634L)
            ).use { randomAccessFile ->
                // End of Central Directory: first without a comment, then with a comment of up to 65535 bytes
                var eocdAndOffset: Pair<ByteBuffer, Long>? = null
                if (randomAccessFile.length() >= 22L) {
                    eocdAndOffset = run {
                        var maxCommentSize = 0
                        val length = randomAccessFile.length()
                        if (length < 22L) {
                            return@run null
                        }
                        maxCommentSize = Math.min(maxCommentSize.toLong(), length - 22).toInt()
                        val eocdAndCommentBuf = ByteBuffer.allocate(maxCommentSize + 22)
                        eocdAndCommentBuf.order(ByteOrder.LITTLE_ENDIAN)
                        val bufOffset = length - eocdAndCommentBuf.capacity()
                        randomAccessFile.seek(bufOffset)
                        randomAccessFile.readFully(
                            eocdAndCommentBuf.array(),
                            eocdAndCommentBuf.arrayOffset(),
                            eocdAndCommentBuf.capacity()
                        )
                        require(eocdAndCommentBuf.order() == ByteOrder.LITTLE_ENDIAN) {
                            StringTable.decode(7965168525984543010L)
                        }
                        var eocdPosition = -1
                        val capacity = eocdAndCommentBuf.capacity()
                        if (capacity >= 22) {
                            val maxPosition = capacity - 22
                            for (commentLength in 0..Math.min(maxPosition, 65535)) {
                                val position = maxPosition - commentLength
                                if (eocdAndCommentBuf.getInt(position) == 101010256 &&
                                    eocdAndCommentBuf.getShort(position + 20).toInt() == commentLength
                                ) {
                                    eocdPosition = position
                                    break
                                }
                            }
                        }
                        if (eocdPosition == -1) {
                            return@run null
                        }
                        eocdAndCommentBuf.position(eocdPosition)
                        val eocd = eocdAndCommentBuf.slice()
                        eocd.order(ByteOrder.LITTLE_ENDIAN)
                        Pair.create(eocd, bufOffset + eocdPosition)
                    }
                    if (eocdAndOffset == null) {
                        eocdAndOffset = run {
                            var maxCommentSize = 65535
                            val length = randomAccessFile.length()
                            if (length < 22L) {
                                return@run null
                            }
                            maxCommentSize = Math.min(maxCommentSize.toLong(), length - 22).toInt()
                            val eocdAndCommentBuf = ByteBuffer.allocate(maxCommentSize + 22)
                            eocdAndCommentBuf.order(ByteOrder.LITTLE_ENDIAN)
                            val bufOffset = length - eocdAndCommentBuf.capacity()
                            randomAccessFile.seek(bufOffset)
                            randomAccessFile.readFully(
                                eocdAndCommentBuf.array(),
                                eocdAndCommentBuf.arrayOffset(),
                                eocdAndCommentBuf.capacity()
                            )
                            require(eocdAndCommentBuf.order() == ByteOrder.LITTLE_ENDIAN) {
                                StringTable.decode(7965168263991537954L)
                            }
                            var eocdPosition = -1
                            val capacity = eocdAndCommentBuf.capacity()
                            if (capacity >= 22) {
                                val maxPosition = capacity - 22
                                for (commentLength in 0..Math.min(maxPosition, 65535)) {
                                    val position = maxPosition - commentLength
                                    if (eocdAndCommentBuf.getInt(position) == 101010256 &&
                                        eocdAndCommentBuf.getShort(position + 20).toInt() == commentLength
                                    ) {
                                        eocdPosition = position
                                        break
                                    }
                                }
                            }
                            if (eocdPosition == -1) {
                                return@run null
                            }
                            eocdAndCommentBuf.position(eocdPosition)
                            val eocd = eocdAndCommentBuf.slice()
                            eocd.order(ByteOrder.LITTLE_ENDIAN)
                            Pair.create(eocd, bufOffset + eocdPosition)
                        }
                    }
                }
                if (eocdAndOffset == null) {
                    throw RuntimeException(StringTable.decode(7965168075012976930L))
                }
                val eocd = eocdAndOffset.first
                val eocdOffset = eocdAndOffset.second
                // ZIP64 End of Central Directory locator directly before the EOCD
                val zip64LocatorOffset = eocdOffset - 20
                val isZip64 = if (zip64LocatorOffset >= 0L) {
                    randomAccessFile.seek(zip64LocatorOffset)
                    randomAccessFile.readInt() == 1347094023
                } else {
                    false
                }
                if (isZip64) {
                    throw RuntimeException(StringTable.decode(7965167804430037282L))
                }
                require(eocd.order() == ByteOrder.LITTLE_ENDIAN) { StringTable.decode(7965167701350822178L) }
                val cdStartOffset = eocd.getInt(eocd.position() + 16).toLong()
                if (cdStartOffset > eocdOffset) {
                    throw RuntimeException(
                        StringTable.decode(7965167512372261154L) + cdStartOffset
                                + StringTable.decode(7965167323393700130L) + eocdOffset
                    )
                }
                require(eocd.order() == ByteOrder.LITTLE_ENDIAN) { StringTable.decode(7965167151595008290L) }
                if (eocd.getInt(eocd.position() + 12) + cdStartOffset != eocdOffset) {
                    throw RuntimeException(StringTable.decode(7965166962616447266L))
                }
                if (cdStartOffset < 32L) {
                    throw RuntimeException(StringTable.decode(7965166627608998178L) + cdStartOffset)
                }
                // APK Signing Block footer: block size and magic
                val footer = ByteBuffer.allocate(24)
                footer.order(ByteOrder.LITTLE_ENDIAN)
                randomAccessFile.seek(cdStartOffset - footer.capacity())
                randomAccessFile.readFully(footer.array(), footer.arrayOffset(), footer.capacity())
                if (footer.getLong(8) != 2334950737559900225L || footer.getLong(16) != 3617552046287187010L) {
                    throw RuntimeException(StringTable.decode(7965166335551222050L))
                }
                val blockSizeInFooter = footer.getLong(0)
                if (blockSizeInFooter < footer.capacity() || blockSizeInFooter > 2147483639L) {
                    throw RuntimeException(StringTable.decode(7965166120802857250L) + blockSizeInFooter)
                }
                val totalSize = (blockSizeInFooter + 8).toInt()
                val apkSigBlockOffset = cdStartOffset - totalSize
                if (apkSigBlockOffset < 0L) {
                    throw RuntimeException(StringTable.decode(7965165957594100002L) + apkSigBlockOffset)
                }
                val apkSigBlock = ByteBuffer.allocate(totalSize)
                apkSigBlock.order(ByteOrder.LITTLE_ENDIAN)
                randomAccessFile.seek(apkSigBlockOffset)
                randomAccessFile.readFully(apkSigBlock.array(), apkSigBlock.arrayOffset(), apkSigBlock.capacity())
                val blockSizeInHeader = apkSigBlock.getLong(0)
                if (blockSizeInHeader != blockSizeInFooter) {
                    throw RuntimeException(
                        StringTable.decode(7965165785795408162L) + blockSizeInHeader
                                + StringTable.decode(7965165528097370402L) + blockSizeInFooter
                    )
                }
                // id-value pairs between the leading size field and the footer
                require(apkSigBlock.order() == ByteOrder.LITTLE_ENDIAN) { StringTable.decode(7965165455082926370L) }
                val pairsEnd = apkSigBlock.capacity() - 24
                require(pairsEnd >= 8) {
                    StringTable.decode(7965165266104365346L) + pairsEnd + StringTable.decode(7965165205974823202L) + "8"
                }
                val capacity = apkSigBlock.capacity()
                require(pairsEnd <= apkSigBlock.capacity()) {
                    StringTable.decode(7965165188794954018L) + pairsEnd + StringTable.decode(7965165115780509986L) + capacity
                }
                val originalLimit = apkSigBlock.limit()
                val originalPosition = apkSigBlock.position()
                val pairs = try {
                    apkSigBlock.position(0)
                    apkSigBlock.limit(pairsEnd)
                    apkSigBlock.position(8)
                    val slice = apkSigBlock.slice()
                    slice.order(apkSigBlock.order())
                    slice
                } finally {
                    apkSigBlock.position(0)
                    apkSigBlock.limit(originalLimit)
                    apkSigBlock.position(originalPosition)
                }
                var entryCount = 0
                while (pairs.hasRemaining()) {
                    entryCount++
                    if (pairs.remaining() < 8) {
                        throw RuntimeException(StringTable.decode(7965165098600640802L) + entryCount)
                    }
                    val entryLength = pairs.long
                    if (entryLength < 4L || entryLength > 2147483647L) {
                        throw RuntimeException(
                            StringTable.decode(7965164840902603042L) + entryCount
                                    + StringTable.decode(7965164729233453346L) + entryLength
                        )
                    }
                    val length = entryLength.toInt()
                    val nextEntryPos = pairs.position() + length
                    if (length > pairs.remaining()) {
                        throw RuntimeException(
                            StringTable.decode(7965164639039140130L) + entryCount
                                    + StringTable.decode(7965164527369990434L) + length
                                    + StringTable.decode(7965164437175677218L) + pairs.remaining()
                        )
                    }
                    // APK Signature Scheme v2 Block ID
                    if (pairs.int == 1896449818) {
                        val valueSize = length - 4
                        require(valueSize >= 0) { StringTable.decode(7965164377046135074L) + valueSize }
                        val pairsLimit = pairs.limit()
                        val valueStart = pairs.position()
                        val valueEnd = valueSize + valueStart
                        if (valueEnd < valueStart || valueEnd > pairsLimit) {
                            throw BufferUnderflowException()
                        }
                        pairs.limit(valueEnd)
                        val v2Block = try {
                            val slice = pairs.slice()
                            slice.order(pairs.order())
                            pairs.position(valueEnd)
                            slice
                        } finally {
                            pairs.limit(pairsLimit)
                        }
                        // length-prefixed sequence of signers
                        if (v2Block.remaining() < 4) {
                            throw IOException(StringTable.decode(7965164170887704866L) + v2Block.remaining())
                        }
                        val signersSize = v2Block.int
                        require(signersSize >= 0) { StringTable.decode(7965163814405419298L) }
                        if (signersSize > v2Block.remaining()) {
                            throw IOException(
                                StringTable.decode(7965163745685942562L) + signersSize
                                        + StringTable.decode(7965163457923133730L) + v2Block.remaining()
                            )
                        }
                        require(signersSize >= 0) { StringTable.decode(7965163397793591586L) + signersSize }
                        val v2BlockLimit = v2Block.limit()
                        val signersStart = v2Block.position()
                        val signersEnd = signersSize + signersStart
                        if (signersEnd < signersStart || signersEnd > v2BlockLimit) {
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
                        // first length-prefixed signer
                        if (signers.remaining() < 4) {
                            throw IOException(StringTable.decode(7965163367728820514L) + signers.remaining())
                        }
                        val signerSize = signers.int
                        require(signerSize >= 0) { StringTable.decode(7965163011246534946L) }
                        if (signerSize > signers.remaining()) {
                            throw IOException(
                                StringTable.decode(7965162942527058210L) + signerSize
                                        + StringTable.decode(7965162654764249378L) + signers.remaining()
                            )
                        }
                        require(signerSize >= 0) { StringTable.decode(7965162594634707234L) + signerSize }
                        val signersLimit = signers.limit()
                        val signerStart = signers.position()
                        val signerEnd = signerSize + signerStart
                        if (signerEnd < signerStart || signerEnd > signersLimit) {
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
                        // skip the signed data
                        if (signer.remaining() < 4) {
                            throw IOException(StringTable.decode(7965162564569936162L) + signer.remaining())
                        }
                        val signedDataSize = signer.int
                        require(signedDataSize >= 0) { StringTable.decode(7965162208087650594L) }
                        if (signedDataSize > signer.remaining()) {
                            throw IOException(
                                StringTable.decode(7965162139368173858L) + signedDataSize
                                        + StringTable.decode(7965161851605365026L) + signer.remaining()
                            )
                        }
                        require(signedDataSize >= 0) { StringTable.decode(7965161791475822882L) + signedDataSize }
                        val signedDataLimit = signer.limit()
                        val signedDataStart = signer.position()
                        val signedDataEnd = signedDataSize + signedDataStart
                        if (signedDataEnd < signedDataStart || signedDataEnd > signedDataLimit) {
                            throw BufferUnderflowException()
                        }
                        signer.limit(signedDataEnd)
                        try {
                            signer.slice().order(signer.order())
                            signer.position(signedDataEnd)
                        } finally {
                            signer.limit(signedDataLimit)
                        }
                        // skip the signatures
                        if (signer.remaining() < 4) {
                            throw IOException(StringTable.decode(7965161761411051810L) + signer.remaining())
                        }
                        val signaturesSize = signer.int
                        require(signaturesSize >= 0) { StringTable.decode(7965161404928766242L) }
                        if (signaturesSize > signer.remaining()) {
                            throw IOException(
                                StringTable.decode(7965161336209289506L) + signaturesSize
                                        + StringTable.decode(7965161048446480674L) + signer.remaining()
                            )
                        }
                        require(signaturesSize >= 0) { StringTable.decode(7965160988316938530L) + signaturesSize }
                        val signaturesLimit = signer.limit()
                        val signaturesStart = signer.position()
                        val signaturesEnd = signaturesSize + signaturesStart
                        if (signaturesEnd < signaturesStart || signaturesEnd > signaturesLimit) {
                            throw BufferUnderflowException()
                        }
                        signer.limit(signaturesEnd)
                        try {
                            signer.slice().order(signer.order())
                            signer.position(signaturesEnd)
                        } finally {
                            signer.limit(signaturesLimit)
                        }
                        // length-prefixed public key
                        val publicKeySize = signer.int
                        if (publicKeySize < 0) {
                            throw IOException(StringTable.decode(7965160958252167458L))
                        }
                        if (publicKeySize > signer.remaining()) {
                            throw IOException(
                                StringTable.decode(7965160889532690722L) + publicKeySize
                                        + StringTable.decode(7965160649014522146L) + signer.remaining()
                            )
                        }
                        val publicKeyBytes = ByteArray(publicKeySize)
                        signer.get(publicKeyBytes)
                        return@use publicKeyBytes
                    }
                    pairs.position(nextEntryPos)
                }
                throw RuntimeException(
                    StringTable.decode(7965164346981364002L) +
                            "1896449818" + StringTable.decode(7965164269671952674L)
                )
            }
            if (StringTable.decode(7965160588884980002L) != HashUtils.md5Hex(relatedPublicKey)) {
                try {
                    Handler(Looper.getMainLooper()).post(crashRunnable)
                } catch (ignored: Throwable) {
                }
                while (true) {
                    System.currentTimeMillis()
                }
            }
            if (4262822647L != HashUtils.crc32(ByteArrayInputStream(relatedPublicKey))) {
                try {
                    Handler(Looper.getMainLooper()).post(crashRunnable)
                } catch (ignored: Throwable) {
                }
                while (true) {
                    System.currentTimeMillis()
                }
            }
        }

        val signatureHandlerProxy =
            Proxy.newProxyInstance(
                this.javaClass.classLoader,
                arrayOf<Class<*>>(Preference.OnPreferenceChangeListener::class.java),
                InvocationHandler { _, _, _ -> null }
            )
        if (!Proxy.isProxyClass(signatureHandlerProxy.javaClass)) {
            try {
                Handler(Looper.getMainLooper()).post(crashRunnable)
            } catch (ignored: Throwable) {
            }
            while (true) {
                System.currentTimeMillis()
            }
        }
    } catch (exception: Exception) {
        try {
            //异常
            Handler(Looper.getMainLooper()).post(crashRunnable)
        } catch (ignored: Throwable) {
        }
        while (true) {
            System.currentTimeMillis()
        }
    }
}
