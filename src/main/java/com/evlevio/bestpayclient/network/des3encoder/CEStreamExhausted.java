package com.evlevio.bestpayclient.network.des3encoder;

import java.io.IOException;

/**
 * Signals that the end of the source was reached before the required action
 * was completed.
 */
public
class CEStreamExhausted extends IOException {
}
