/*
 * Part of the stand-in for the afinal library's HTTP client (net.tsz.afinal), written for this
 * project: a multipart/form-data body (RFC 7578) of text fields and file parts, written in one pass,
 * reporting the bytes written so far.
 */
package net.tsz.afinal.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

import org.apache.http.entity.AbstractHttpEntity;

class MultipartEntity extends AbstractHttpEntity {

	/** Told of the upload as the body is written. */
	interface ProgressListener {
		void onProgress(long total, long written);
	}

	private static final byte[] CRLF = "\r\n".getBytes(StandardCharsets.US_ASCII);

	private final String boundary = "----afinal" + UUID.randomUUID().toString().replace("-", "");
	private final Map<String, String> fields;
	private final Map<String, AjaxParams.FilePart> files;
	private final ProgressListener listener;

	MultipartEntity(Map<String, String> fields, Map<String, AjaxParams.FilePart> files,
			ProgressListener listener) {
		this.fields = fields;
		this.files = files;
		this.listener = listener;
		setContentType("multipart/form-data; boundary=" + boundary);
	}

	/** Each write reads the files again. */
	@Override
	public boolean isRepeatable() {
		return true;
	}

	@Override
	public long getContentLength() {
		long length = 0;
		for (Map.Entry<String, String> e : fields.entrySet()) {
			length += fieldHead(e.getKey()).length + bytes(e.getValue()).length + CRLF.length;
		}
		for (Map.Entry<String, AjaxParams.FilePart> e : files.entrySet()) {
			length += fileHead(e.getKey(), e.getValue()).length + e.getValue().length()
					+ CRLF.length;
		}
		return length + closing().length;
	}

	@Override
	public InputStream getContent() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		writeTo(out);
		return new java.io.ByteArrayInputStream(out.toByteArray());
	}

	@Override
	public boolean isStreaming() {
		return false;
	}

	@Override
	public void writeTo(OutputStream out) throws IOException {
		long total = getContentLength();
		long written = 0;
		for (Map.Entry<String, String> e : fields.entrySet()) {
			byte[] head = fieldHead(e.getKey());
			byte[] value = bytes(e.getValue());
			out.write(head);
			out.write(value);
			out.write(CRLF);
			written += head.length + value.length + CRLF.length;
		}
		report(total, written);
		byte[] buffer = new byte[8192];
		for (Map.Entry<String, AjaxParams.FilePart> e : files.entrySet()) {
			byte[] head = fileHead(e.getKey(), e.getValue());
			out.write(head);
			written += head.length;
			InputStream in = e.getValue().open();
			try {
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
					written += n;
					report(total, written);
				}
			} finally {
				in.close();
			}
			out.write(CRLF);
			written += CRLF.length;
		}
		byte[] end = closing();
		out.write(end);
		written += end.length;
		out.flush();
		report(total, written);
	}

	private void report(long total, long written) {
		if (listener != null) {
			listener.onProgress(total, written);
		}
	}

	private byte[] fieldHead(String name) {
		return bytes("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + escape(name)
				+ "\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n");
	}

	private byte[] fileHead(String name, AjaxParams.FilePart part) {
		return bytes("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + escape(name)
				+ "\"; filename=\"" + escape(part.fileName)
				+ "\"\r\nContent-Type: application/octet-stream"
				+ "\r\nContent-Transfer-Encoding: binary\r\n\r\n");
	}

	private byte[] closing() {
		return bytes("--" + boundary + "--\r\n");
	}

	private static String escape(String s) {
		return s == null ? "" : s.replace("\"", "%22").replace("\r", "%0D").replace("\n", "%0A");
	}

	private static byte[] bytes(String s) {
		return s.getBytes(StandardCharsets.UTF_8);
	}
}
