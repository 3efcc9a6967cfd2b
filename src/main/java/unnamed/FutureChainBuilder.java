package unnamed;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/** Builder for a chain of futures. */
public final class FutureChainBuilder {
  public final FutureChainFactory builder;
  public final Object input;
  public final String tag;
  public final ChainableFuture source;
  public final List dependencies;
  public final ChainableFuture future;

  public FutureChainBuilder(
      FutureChainFactory builder,
      Object input,
      String tag,
      ChainableFuture source,
      List dependencies,
      ChainableFuture future) {
    this.builder = builder;
    this.input = input;
    this.tag = tag;
    this.source = source;
    this.dependencies = dependencies;
    this.future = future;
  }

  /** Creates a builder without a tag; the given tag is ignored. */
  public FutureChainBuilder(
      FutureChainFactory builder,
      Object input,
      String tag,
      ChainableFuture source,
      List dependencies,
      ChainableFuture future,
      ChainBuilderToken token) {
    // Passes null for the tag, so build falls back to the factory's default tag for the input.
    this(builder, input, null, source, dependencies, future);
  }

  /** Builds the {@link ChainTask}. */
  public ChainTask build() {
    // A null tag means the factory derives one from the input.
    String tag = this.tag == null ? builder.defaultTag(input) : this.tag;
    ChainTask output = new ChainTask(input, tag, future);
    // The task is registered with the factory's tracker before listeners are attached, so it is
    // already tracked if the source or task completes at once.
    FutureChainFactory.tracker(builder).register(output);

    // Listen on the source future.
    source.addListener(
        new ChainSourceListener(this, output),
        SharedExecutors.DEFAULT);
    // Attach the completion callback to the task.
    FutureUtils.addCallback(
        output,
        new ChainCompletionCallback(this, output),
        SharedExecutors.DEFAULT);

    return output;
  }

  /** Continues the chain with the given {@link FutureFunction} for mapping the chain's result. */
  public FutureChainBuilder transform(FutureFunction mapper) {
    return transformOn(mapper, FutureChainFactory.executor(builder));
  }

  /** Continues the chain with the given {@link ChainableFuture}. */
  public FutureChainBuilder chainFuture(ChainableFuture mapper) {
    // Ignores the chain's current result and continues with the given future, on the shared
    // default executor rather than the factory's executor.
    return transformOn(new ConstantFutureFunction(mapper), SharedExecutors.DEFAULT);
  }

  /** Continues the chain with the given {@link ResultMapper} for mapping the chain's result. */
  public FutureChainBuilder mapResult(ResultMapper mapper) {
    return transform(new MapperFunctionAdapter(mapper));
  }

  /**
   * Continue the chain with the given {@link FutureFunction} for mapping the chain's result on a
   * given {@link Executor}.
   */
  public FutureChainBuilder transformOn(FutureFunction mapper, Executor executor) {
    // Builders are immutable: each step returns a new builder sharing input, tag, source and
    // dependencies, with only the future replaced.
    return new FutureChainBuilder(
        builder, input, tag, source, dependencies, FutureUtils.transform(future, mapper, executor));
  }

  /** Continues the chain with the given {@link FutureFunction} for falling back exceptions. */
  public FutureChainBuilder catching(
      Class exceptionClass, FutureFunction mapper) {
    ChainExecutor executor = FutureChainFactory.executor(builder);
    // Only failures of the given exception class are handed to the mapper; others still fail the
    // chain.
    ChainableFuture future = FutureUtils.catching(this.future, exceptionClass, mapper, executor);
    return new FutureChainBuilder(
        this.builder, this.input, this.tag, this.source, dependencies, future);
  }

  /** Returns a copy of this chain with the given tag. */
  public FutureChainBuilder withTag(String tag) {
    return new FutureChainBuilder(builder, input, tag, source, dependencies, future);
  }

  /** Builds this chain and starts a new one for the given input. */
  public FutureChainBuilder withInput(Object dependency) {
    // Builds and registers this chain first, so the new chain can depend on its task.
    ChainTask output = build();
    return builder.newChain(dependency, output);
  }

  /**
   * Fails the chain's task when it doesn't complete in time.
   *
   * @see FutureUtils#withTimeout(ChainableFuture, long, TimeUnit, ScheduledExecutorService)
   */
  public FutureChainBuilder timeout(long amount, TimeUnit unit) {
    ScheduledExecutorService executor = FutureChainFactory.scheduler(builder);
    // The timeout is scheduled on the factory's scheduler and wraps the current future only, so
    // later steps are not covered by it.
    ChainableFuture future = FutureUtils.withTimeout(this.future, amount, unit, executor);
    return new FutureChainBuilder(
        this.builder, this.input, this.tag, this.source, dependencies, future);
  }
}
