/*
 * Turns a service method invocation into an HTTP call. invoke wraps the request factory, the
 * arguments, the call factory and the response converter in an OkHttpCall, then hands that call to
 * the subclass's adapt. CallAdapted returns whatever its CallAdapter produces. SuspendForBody and
 * SuspendForResponse take the last argument as the coroutine Continuation and suspend until the
 * adapted call yields either a body or a whole Response. The three configured fields are set once
 * in the constructor and are shared by every call made through this method.
 */
package retrofit2

import kotlin.coroutines.Continuation
import okhttp3.Call
import okhttp3.ResponseBody

abstract class HttpServiceMethod<ResponseT : Any?, ReturnT : Any?>: ServiceMethod<ReturnT>{
    val requestFactory: RequestFactory
    val callFactory: Call.Factory
    val responseConverter: Converter<ResponseBody, ResponseT>

    constructor(requestFactory: RequestFactory, callFactory: Call.Factory, responseConverter: Converter<ResponseBody, ResponseT>){
        this.requestFactory = requestFactory;
        this.callFactory = callFactory;
        this.responseConverter = responseConverter;
    }

    @Suppress("UNCHECKED_CAST")
    override fun

    invoke(instance: Any?, args: Array<out Any?>): ReturnT {
        // Each invocation builds its own OkHttpCall from the shared factories and the arguments of
        // this invocation.
        val call: OkHttpCall<ResponseT> = OkHttpCall(requestFactory,instance,args,callFactory,responseConverter)
        return adapt(call,args) as ReturnT
    }

    /**
     * Subclasses decide the returned value; for the suspending variants it is whatever the await
     * helpers return for the caller's continuation.
     */
    abstract fun adapt(call: OkHttpCall<ResponseT>, args: Array<out Any?>): Any?

    class CallAdapted<ResponseT : Any?, ReturnT : Any?> : HttpServiceMethod<ResponseT, ReturnT> {
        val callAdapter: CallAdapter<ResponseT, ReturnT>

        constructor(
            requestFactory: RequestFactory,
            callFactory: Call.Factory,
            responseConverter: Converter<ResponseBody, ResponseT>,
            callAdapter: CallAdapter<ResponseT, ReturnT>
        ) : super(requestFactory, callFactory, responseConverter)
        {
                this.callAdapter = callAdapter;
        }

        override fun adapt(call: OkHttpCall<ResponseT>, args: Array<out Any?>): Any? {
            return callAdapter.adapt(call)
        }
    }

    class SuspendForBody<ResponseT : Any?> : HttpServiceMethod<ResponseT, Any?> {
        val callAdapter: CallAdapter<ResponseT, retrofit2.Call<ResponseT>>
        val isNullable: Boolean
        val isUnit: Boolean

        constructor(
            requestFactory: RequestFactory,
            callFactory: Call.Factory,
            responseConverter: Converter<ResponseBody, ResponseT>,
            callAdapter: CallAdapter<ResponseT, retrofit2.Call<ResponseT>>,
            isUnit: Boolean,
        ) : super(requestFactory, callFactory, responseConverter)
        {
            this.callAdapter = callAdapter;
            // isNullable is always false, so only isUnit routes to awaitNullable, and every other
            // body goes through await.
            this.isNullable = false;
            this.isUnit = isUnit;
        }

        @Suppress("UNCHECKED_CAST")
        override fun
        adapt(
            call: OkHttpCall<ResponseT>,
            args: Array<out Any?>
        ): Any? {
            val adaptedCall = callAdapter.adapt(call);
            // A suspend function receives its Continuation as its final parameter, which is why
            // the last argument is cast to one.
            val continuation = args.get(args.size-1) as  Continuation<Any?> ;
            // JVM fatal errors, ThreadDeath and linkage errors are rethrown directly; any other
            // throwable is passed to suspendAndThrow so that it reaches the caller through the
            // continuation.
            try {
                return if (isUnit) {
                    KotlinExtensions.awaitNullable(adaptedCall, continuation)
                } else if (isNullable) {
                    KotlinExtensions.awaitNullable(adaptedCall, continuation)
                } else {
                    KotlinExtensions.await(adaptedCall, continuation)
                }
            } catch (e: VirtualMachineError) {
               throw e;
            } catch (e:ThreadDeath){
                throw e;
            }catch (e:LinkageError){
                throw e;
            }catch (e:Throwable){
                return KotlinExtensions.suspendAndThrow(e, continuation)
            }
        }

    }

    class SuspendForResponse<ResponseT> : HttpServiceMethod<ResponseT, Any?> {
        val callAdapter: CallAdapter<ResponseT, retrofit2.Call<ResponseT>>

        constructor(
            requestFactory: RequestFactory,
            callFactory: Call.Factory,
            responseConverter: Converter<ResponseBody, ResponseT>,
            callAdapter: CallAdapter<ResponseT, retrofit2.Call<ResponseT>>
        ) : super(requestFactory, callFactory, responseConverter){
            this.callAdapter = callAdapter;
        }

        @Suppress("UNCHECKED_CAST")
        override fun
        adapt(
            call: OkHttpCall<ResponseT>,
            args: Array<out Any?>
        ): Any? {
            val adaptedCall: retrofit2.Call<ResponseT> = callAdapter.adapt(call)
            val continuation = args.get(args.size -1) as Continuation<Any?>

            // Only Exception subclasses go through suspendAndThrow here; Errors propagate
            // unchanged.
            return try {
                // awaitResponse resumes the caller with the full Response rather than only its
                // body.
                KotlinExtensions.awaitResponse(adaptedCall, continuation)
            } catch (e: Exception) {
                KotlinExtensions.suspendAndThrow(e, continuation)
            }
        }
    }

}
