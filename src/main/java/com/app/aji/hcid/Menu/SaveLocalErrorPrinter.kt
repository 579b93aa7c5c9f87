/*
 * RxJava error consumer that prints a failed local checklist save to standard output.
 */
package com.app.aji.hcid.Menu

import io.reactivex.functions.Consumer

internal val SaveLocalErrorPrinter = Consumer<Throwable> { print(it) }
