/*
 * Supplies a lazily computed value whose meaning depends on kind, which is fixed at construction,
 * while target holds the object that branch reads. Kind 1 derives and saves a per-install device
 * id tied to the package name and ANDROID_ID. Kind 2 turns a class loader's file-URL roots and its
 * local manifest-bearing jars into KeyedChannel roots, reading each jar's zip directory by hand.
 * The other kinds return a stored field, a call result, the target itself, or another function's
 * list. Every throwable from any branch is rethrown undeclared through sneakyThrow.
 */
package app.playback;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import kotlin.ExceptionsKt;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

import javax.net.ssl.SSLPeerUnverifiedException;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.Result.Failure;
import core.KeyedChannel;
import okio.BufferedSource;
import okio.FileHandle;
import okio.FileSystem;
import okio.Path;
import files.ZipFileSystem;
import fs.FileSystems;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import app.panes.Pane;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlin.ResultKt;
import okio.Okio;
import zip.CentralDirectoryEntry;
import zip.EndOfCentralDirectory;
import zip.ZipLoader;
import zip.ZipUtils;

public final class ValueProvider extends Lambda implements Function0 {
    /**
     * Selects the branch in invoke; any value other than 0 to 4 takes the default branch.
     */
    public final int kind;
    /**
     * Cast to a different type in each branch, so it must match kind or invoke throws
     * ClassCastException.
     */
    public final Object target;

    public ValueProvider(int i, Object obj) {
        super(0);
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.kind) {
                case 0:
                    return ((Pane) this.target).channel;
                case 1: {
                    PresenceClient presenceClient = (PresenceClient) this.target;
                    Context context = presenceClient.context;
                    Intrinsics.checkNotNullParameter(context, "context");
                    // Mode 0 keeps the preferences private to this app; the id lives under the
                    // device_id key.
                    SharedPreferences sharedPreferences = context.getSharedPreferences("valtario_settings", 0);
                    Object androidId;
                    try {
                        androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
                        if (androidId == null) {
                            androidId = "";
                        }
                    } catch (Throwable e) {
                        // Any throwable from the lookup is captured as a Result failure, which the
                        // next line maps to an empty string, so the hash is still computed.
                        androidId = ResultKt.createFailure(e);
                    }
                    String string = (String) (androidId instanceof Failure ? "" : androidId);
                    // The hash input is packageName|androidId, for example pkg|abc; with no
                    // ANDROID_ID it is pkg| and the hash depends on the package alone.
                    byte[] bytes = (context.getPackageName() + "|" + string).getBytes(Charsets.UTF_8);
                    Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                    byte[] digest = MessageDigest.getInstance("SHA-256").digest(bytes);
                    Intrinsics.checkNotNull(digest);
                    // The 32 SHA-256 bytes are joined with no separator after HEX_BYTE_DEFAULT
                    // maps each one.
                    String digestHex = CollectionsKt.joinToString(ArraysKt.asList(digest), "", "", "", -1, "...", ChannelKeyTransform.HEX_BYTE_DEFAULT);
                    String stored = sharedPreferences.getString("device_id", "");
                    // The stored device id ends with a hash of the package name and ANDROID_ID.
                    String deviceId = StringsKt.trim(stored != null ? stored : "").toString();
                    // A stored id is kept only if it is non-blank and already ends with a colon
                    // and the current hash; anything else is rebuilt and saved.
                    if (StringsKt.isBlank(deviceId) || !StringsKt.endsWith(deviceId, ":".concat(digestHex), false)) {
                        if (StringsKt.isBlank(deviceId)) {
                            // On first run or after data is cleared, a fresh random UUID becomes
                            // the prefix.
                            deviceId = UUID.randomUUID().toString();
                        } else if (StringsKt.startsWith(deviceId, ":", false)) {
                            // A stored value that starts with a colon has no prefix; removing the
                            // colon keeps the rest, so :abc becomes abc before the hash is
                            // appended.
                            deviceId = StringsKt.removePrefix(deviceId, ":");
                        } else {
                            // Keeps the text before the first colon, or all of it if there is
                            // none: u1:old becomes u1, so the random part survives a change of
                            // ANDROID_ID or package.
                            deviceId = StringsKt.substringBefore(deviceId, ":", deviceId);
                        }
                        Intrinsics.checkNotNull(deviceId);
                        deviceId = deviceId + ":" + digestHex;
                        // apply queues the write without blocking, and the returned value does not
                        // wait for it.
                        sharedPreferences.edit().putString("device_id", deviceId).apply();
                    }
                    // The returned id is the trimmed form; a stored value with surrounding blanks
                    // and a matching hash is returned trimmed but not rewritten.
                    return deviceId;
                }
                case 2: {
                    ZipLoader zipLoader = (ZipLoader) this.target;
                    ClassLoader classLoader = zipLoader.classLoader;
                    // The empty resource name gives the class loader's root URLs; only file: ones
                    // become roots on the loader's file system, and the others are dropped.
                    Enumeration<URL> resources = classLoader.getResources("");
                    Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
                    Iterator<URL> it = Collections.list(resources).iterator();
                    ArrayList arrayList = new ArrayList();
                    while (it.hasNext()) {
                        URL next = it.next();
                        Intrinsics.checkNotNull(next);
                        FileSystem fileSystem = zipLoader.fileSystem;
                        KeyedChannel directoryRoot;
                        if (Intrinsics.areEqual(next.getProtocol(), "file")) {
                            directoryRoot = new KeyedChannel(fileSystem, FileSystems.toPath(new File(next.toURI())));
                        } else {
                            directoryRoot = null;
                        }
                        if (directoryRoot != null) {
                            arrayList.add(directoryRoot);
                        }
                    }
                    // Each manifest URL marks one archive on the class path; only jar:file: URLs
                    // are opened, so archives reached by other URL schemes are skipped.
                    Enumeration<URL> manifests = classLoader.getResources("META-INF/MANIFEST.MF");
                    Intrinsics.checkNotNullExpressionValue(manifests, "getResources(...)");
                    Iterator<URL> it2 = Collections.list(manifests).iterator();
                    ArrayList arrayList2 = new ArrayList();
                    while (it2.hasNext()) {
                        URL next2 = it2.next();
                        Intrinsics.checkNotNull(next2);
                        String urlString = next2.toString();
                        Intrinsics.checkNotNullExpressionValue(urlString, "toString(...)");
                        KeyedChannel keyedChannel = null;
                        if (StringsKt.startsWith(urlString, "jar:file:", false)) {
                            // The search starts at the last index, so this finds the final !.
                            int separator = urlString.lastIndexOf("!", StringsKt.getLastIndex(urlString));
                            if (separator != -1) {
                                FileSystem fileSystem = zipLoader.fileSystem;
                                // For jar:file:/lib/a.jar!/META-INF/MANIFEST.MF, dropping the
                                // first four characters and everything from the ! onward leaves
                                // file:/lib/a.jar.
                                Path zipPath = FileSystems.toPath(new File(URI.create(urlString.substring(4, separator))));
                                FileHandle fileHandle = fileSystem.openReadOnly(zipPath);
                                ZipFileSystem zipFileSystem;
                                try {
                                    // The record the loop looks for starts no later than 22 bytes
                                    // before the end, so a smaller file is rejected at once.
                                    long scanOffset = fileHandle.size() - 22;
                                    if (scanOffset < 0L) {
                                        throw new IOException("not a zip: size=" + fileHandle.size());
                                    }
                                    // The search covers at most 65536 bytes below the first
                                    // candidate: a 1000-byte file scans offsets 978 down to 0, and
                                    // a 100000-byte file scans 99978 down to 34442.
                                    long stopOffset = Math.max(scanOffset - 65536L, 0L);
                                    // Scan backwards for the end of central directory record.
                                    BufferedSource eocdSource;
                                    while (true) {
                                        // Each candidate offset gets its own buffered source; on a
                                        // match that source stays open and positioned just after
                                        // the signature for the reads below.
                                        eocdSource = Okio.buffer(fileHandle.source(scanOffset));
                                        try {
                                            if (eocdSource.readIntLe() == 101010256) {
                                                break;
                                            }
                                        } catch (Throwable failure) {
                                            eocdSource.close();
                                            throw failure;
                                        }
                                        eocdSource.close();
                                        scanOffset--;
                                        if (scanOffset < stopOffset) {
                                            throw new IOException("not a zip: end of central directory signature not found");
                                        }
                                    }
                                    int commentLength;
                                    EndOfCentralDirectory record;
                                    try {
                                        // Each 16-bit field is masked so it reads as unsigned, so
                                        // a count of 65535 does not turn negative.
                                        int diskNumber = eocdSource.readShortLe() & 0xffff;
                                        int centralDirectoryDisk = eocdSource.readShortLe() & 0xffff;
                                        long entryCount = eocdSource.readShortLe() & 0xffff;
                                        long totalEntryCount = eocdSource.readShortLe() & 0xffff;
                                        // Multi-disk archives are refused: both disk numbers must
                                        // be 0, and the entry count for this disk must match the
                                        // total.
                                        if (entryCount != totalEntryCount || diskNumber != 0 || centralDirectoryDisk != 0) {
                                            throw new IOException("unsupported zip: spanned");
                                        }
                                        // Skips four bytes this reader does not use.
                                        eocdSource.skip(4L);
                                        // Masking keeps offsets at or above 2^31 positive.
                                        long centralDirectoryOffset = eocdSource.readIntLe() & 0xffffffffL;
                                        commentLength = eocdSource.readShortLe() & 0xffff;
                                        record = new EndOfCentralDirectory(commentLength, entryCount, centralDirectoryOffset);
                                        // The comment is read and discarded so the whole record is
                                        // consumed before the source closes.
                                        eocdSource.readUtf8(commentLength);
                                    } finally {
                                        eocdSource.close();
                                    }
                                    // A zip64 locator may precede the record and point to the zip64 record.
                                    long locatorOffset = scanOffset - 20;
                                    if (locatorOffset > 0L) {
                                        BufferedSource locatorSource = Okio.buffer(fileHandle.source(locatorOffset));
                                        try {
                                            // Without the locator signature, the plain record
                                            // stands.
                                            if (locatorSource.readIntLe() == 117853008) {
                                                int zip64Disk = locatorSource.readIntLe();
                                                long zip64RecordOffset = locatorSource.readLongLe();
                                                // The value after the offset must be 1 and the disk
                                                // field must be 0, or the archive counts as spanned.
                                                if (locatorSource.readIntLe() != 1 || zip64Disk != 0) {
                                                    throw new IOException("unsupported zip: spanned");
                                                }
                                                BufferedSource zip64Source = Okio.buffer(fileHandle.source(zip64RecordOffset));
                                                try {
                                                    int signature = zip64Source.readIntLe();
                                                    if (signature != 101075792) {
                                                        throw new IOException("bad zip: expected "
                                                                + ZipUtils.toHexString(101075792) + " but was "
                                                                + ZipUtils.toHexString(signature));
                                                    }
                                                    // Skips twelve bytes before the disk numbers without
                                                    // reading them.
                                                    zip64Source.skip(12L);
                                                    int zip64DiskNumber = zip64Source.readIntLe();
                                                    int zip64CentralDirectoryDisk = zip64Source.readIntLe();
                                                    long zip64EntryCount = zip64Source.readLongLe();
                                                    if (zip64EntryCount != zip64Source.readLongLe() || zip64DiskNumber != 0 || zip64CentralDirectoryDisk != 0) {
                                                        throw new IOException("unsupported zip: spanned");
                                                    }
                                                    // Eight more unused bytes come before the 64-bit
                                                    // central directory offset.
                                                    zip64Source.skip(8L);
                                                    long zip64CentralDirectoryOffset = zip64Source.readLongLe();
                                                    // The zip64 count and offset replace the plain ones,
                                                    // while the comment length still comes from the
                                                    // plain record.
                                                    record = new EndOfCentralDirectory(commentLength, zip64EntryCount, zip64CentralDirectoryOffset);
                                                } catch (Throwable failure) {
                                                    try {
                                                        zip64Source.close();
                                                    } catch (Throwable closeError) {
                                                        ExceptionsKt.addSuppressed(failure, closeError);
                                                    }
                                                    throw failure;
                                                }
                                                zip64Source.close();
                                            }
                                        } catch (Throwable failure) {
                                            try {
                                                locatorSource.close();
                                            } catch (Throwable closeError) {
                                                ExceptionsKt.addSuppressed(failure, closeError);
                                            }
                                            throw failure;
                                        }
                                        locatorSource.close();
                                    }
                                    ArrayList entries = new ArrayList();
                                    // Entries are read back to back from the start of the central
                                    // directory, exactly entryCount of them, in file order.
                                    BufferedSource directorySource = Okio.buffer(fileHandle.source(record.centralDirectoryOffset));
                                    try {
                                        long count = record.entryCount;
                                        for (long entryIndex = 0L; entryIndex < count; entryIndex++) {
                                            CentralDirectoryEntry entry = ZipUtils.readEntry(directorySource);
                                            // A local header at or past the start of the central
                                            // directory cannot be valid, so such an entry fails
                                            // the whole archive.
                                            if (entry.offset >= record.centralDirectoryOffset) {
                                                throw new IOException("bad zip: local file header offset >= central directory offset");
                                            }
                                            // Entries that shouldInclude rejects are read past but
                                            // left out of the index.
                                            if (FileSystems.shouldInclude(entry.path)) {
                                                entries.add(entry);
                                            }
                                        }
                                    } catch (Throwable failure) {
                                        try {
                                            directorySource.close();
                                        } catch (Throwable closeError) {
                                            ExceptionsKt.addSuppressed(failure, closeError);
                                        }
                                        throw failure;
                                    }
                                    directorySource.close();
                                    LinkedHashMap entriesByPath = ZipUtils.buildIndex(entries);
                                    zipFileSystem = new ZipFileSystem(zipPath, fileSystem, entriesByPath);
                                } catch (Throwable failure) {
                                    // On failure the handle is closed before the rethrow, with any
                                    // close error attached as suppressed.
                                    try {
                                        fileHandle.close();
                                    } catch (Throwable closeError) {
                                        ExceptionsKt.addSuppressed(failure, closeError);
                                    }
                                    throw failure;
                                }
                                // Close errors after a successful read are ignored.
                                try {
                                    fileHandle.close();
                                } catch (Throwable ignored) {
                                }
                                // The archive is exposed from its root path as one more channel.
                                keyedChannel = new KeyedChannel(zipFileSystem, ZipLoader.ROOT);
                            }
                        }
                        if (keyedChannel != null) {
                            arrayList2.add(keyedChannel);
                        }
                    }
                    // Directory roots come first, then archive roots, each in class loader order;
                    // one unreadable archive throws out of invoke, so no partial list is returned.
                    return CollectionsKt.plus(arrayList, arrayList2);
                }
                case 3:
                    return androidx.lifecycle.M_2.h((androidx.lifecycle.U_2) this.target);
                case 4:
                    // Returns the target list itself, with no cast beyond List.
                    return (List) this.target;
                default:
                    try {
                        // The target function runs on every invoke; an SSLPeerUnverifiedException
                        // from it gives the shared empty list, while any other exception
                        // propagates.
                        return (List) ((Function0) this.target).invoke();
                    } catch (Exception e) {
                        if (e instanceof SSLPeerUnverifiedException) {
                            return EmptyList.INSTANCE;
                        }
                        throw e;
                    }
            }
        } catch (Throwable error) {
            // Rethrows undeclared, since invoke cannot declare checked exceptions such as the
            // IOExceptions from the zip parsing.
            throw sneakyThrow(error);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
