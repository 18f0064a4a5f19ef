/*
 * Asks a list of ImageHeaderParser instances, in list order, for an int or an ImageType about one
 * image source: a ParcelFileDescriptorRewinder, an InputStream or a ByteBuffer. Each entry point
 * wraps its source in a one-method callback (f_2 for ints, g_2 for types) and passes it to the
 * shared loop c or g. The loop stops at the first parser whose answer is not the no-answer value,
 * which is -1 or UNKNOWN. Stream sources are marked once and reset after each parser, while
 * descriptor sources open a fresh stream for each parser.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import y2.w_2;

public final class d_2 {
  /**
   * A result of -1 from this callback makes the loop in c move on to the next parser.
   */
  public interface f_2 {
    int a(ImageHeaderParser parser) throws IOException;
  }

  /**
   * Same as f_2 but yields an ImageType, and UNKNOWN makes the loop in g move on.
   */
  public interface g_2 {
    ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException;
  }

  public static int a(
      List<ImageHeaderParser> parsers,
      final ParcelFileDescriptorRewinder rewinder,
      final r2.b_2 byteArrayPool)
      throws IOException {
    return c(
        parsers,
        new f_2() {
          @Override
          public int a(ImageHeaderParser parser) throws IOException {
            InputStream is = null;
            // Each parser gets a new FileInputStream over the descriptor, so no parser inherits
            // another's read position.
            try {
              is =
                  new w_2(
                      new FileInputStream(rewinder.a().getFileDescriptor()), byteArrayPool);
              return parser.c(is, byteArrayPool);
            } finally {
              // is stays null if building the stream threw, so only an opened stream is closed; a
              // close failure is dropped so it cannot replace the parser's result or exception.
              if (is != null) {
                try {
                  is.close();
                } catch (IOException e) {
                  // Ignored.
                }
              }
              // rewinder.a() is called again after each parser, whether it returned or threw.
              rewinder.a();
            }
          }
        });
  }

  public static int b(
      List<ImageHeaderParser> imageHeaderParsers, InputStream is, final r2.b_2 byteArrayPool)
      throws IOException {
    // A null stream gives -1 without asking any parser.
    if (is == null) {
      return -1;
    }

    // A stream without mark support is wrapped in w_2 before mark is called; the mark limit is 5 *
    // 1024 * 1024 = 5,242,880 bytes.
    if (!is.markSupported()) {
      is = new w_2(is, byteArrayPool);
    }
    // Mark the stream so each parser can reset it to the start.
    is.mark(5 * 1024 * 1024);
    final InputStream markedStream = is;
    return c(
        imageHeaderParsers,
        new f_2() {
          @Override
          public int a(ImageHeaderParser parser) throws IOException {
            try {
              return parser.c(markedStream, byteArrayPool);
            } finally {
              // reset runs in finally, so even a parser that throws leaves the stream at the mark
              // for the next one; an IOException from reset itself propagates.
              markedStream.reset();
            }
          }
        });
  }

  public static int c(List<ImageHeaderParser> parsers, f_2 parser)
      throws IOException {
    // An empty list gives -1. For example, answers [-1, 90, 0] return 90, and the third parser is
    // never called.
    for (int i = 0, size = parsers.size(); i < size; i++) {
      ImageHeaderParser imageHeaderParser = parsers.get(i);
      int result = parser.a(imageHeaderParser);
      if (result != -1) {
        return result;
      }
    }
    return -1;
  }

  public static ImageHeaderParser.ImageType d(
      List<ImageHeaderParser> parsers,
      final ParcelFileDescriptorRewinder rewinder,
      final r2.b_2 byteArrayPool)
      throws IOException {
    return g(
        parsers,
        new g_2() {
          @Override
          public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
            InputStream is = null;
            try {
              is =
                  new w_2(
                      new FileInputStream(rewinder.a().getFileDescriptor()), byteArrayPool);
              return parser.b(is);
            } finally {
              if (is != null) {
                try {
                  is.close();
                } catch (IOException e) {
                  // Ignored.
                }
              }
              rewinder.a();
            }
          }
        });
  }

  public static ImageHeaderParser.ImageType e(
      List<ImageHeaderParser> parsers, InputStream is, final r2.b_2 byteArrayPool)
      throws IOException {
    // As in b, a null stream short-circuits, here to UNKNOWN.
    if (is == null) {
      return ImageHeaderParser.ImageType.UNKNOWN;
    }

    if (!is.markSupported()) {
      is = new w_2(is, byteArrayPool);
    }
    // Mark the stream so each parser can reset it to the start.
    is.mark(5 * 1024 * 1024);
    final InputStream markedStream = is;
    return g(
        parsers,
        new g_2() {
          @Override
          public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
            try {
              return parser.b(markedStream);
            } finally {
              markedStream.reset();
            }
          }
        });
  }

  public static ImageHeaderParser.ImageType f(
      List<ImageHeaderParser> parsers, final ByteBuffer buffer) throws IOException {
    if (buffer == null) {
      return ImageHeaderParser.ImageType.UNKNOWN;
    }

    return g(
        parsers,
        new g_2() {
          @Override
          public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
            // The same buffer object goes to each parser with no rewind in between.
            return parser.a(buffer);
          }
        });
  }

  public static ImageHeaderParser.ImageType g(
      List<ImageHeaderParser> parsers, g_2 parser) throws IOException {
    // The first non-UNKNOWN type wins; an empty list or all-UNKNOWN answers give UNKNOWN.
    for (int i = 0, size = parsers.size(); i < size; i++) {
      ImageHeaderParser imageHeaderParser = parsers.get(i);
      ImageHeaderParser.ImageType result = parser.a(imageHeaderParser);
      if (result != ImageHeaderParser.ImageType.UNKNOWN) {
        return result;
      }
    }
    return ImageHeaderParser.ImageType.UNKNOWN;
  }
}
