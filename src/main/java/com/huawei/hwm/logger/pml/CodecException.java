package com.huawei.hwm.logger.pml;

/**
 * An exception to throw if the {@code encode} and {@code decode} methods
 * declared in {@link PmlCodecInterface} and classes implementing it, cannot
 * proceed for any logic or I/O errors.
 *
 */
public class CodecException extends Exception {
    
	/**
	 * Fixed serial version so serialized instances stay compatible while the class shape is
	 * unchanged.
	 */
	private static final long serialVersionUID = 3770337210250961910L;

	/**
     * Constructs an empty {@code CodecException}.
     */
    public CodecException() {
    }

    /**
     * Constructs a {@code CodecException} with the specified information.
     * A detail message is a {@code String} that describes this particular
     * exception.
     *
     * @param message the {@code String} that contains a detailed message
     */
    public CodecException(String message) {
        // The message is passed to Exception and is returned by getMessage().
        super(message);
    }
}
