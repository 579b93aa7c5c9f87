/*
 * RxJava error consumer that prints the throwable to standard output.
 */
package com.app.aji.hcid.Menu

import io.reactivex.functions.Consumer

internal val InitDataErrorPrinter = Consumer<Throwable> {
    print(it)
}
