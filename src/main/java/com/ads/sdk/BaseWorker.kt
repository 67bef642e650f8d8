/*
 * Abstract internal class extending WorkerBase and implementing the Worker interface.
 */
package com.ads.sdk

internal abstract class BaseWorker : WorkerBase(), Worker
