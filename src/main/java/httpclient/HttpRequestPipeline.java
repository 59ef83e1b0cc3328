/*
 * Defines the five request phases and the order they run in: Before, State, Transform, Render,
 * Send. The pipeline carries a subject of any type, with an HttpRequestBuilder as context.
 */
package httpclient;

import org.jetbrains.annotations.NotNull;

import io.ktor.util.pipeline.Pipeline;
import io.ktor.util.pipeline.PipelinePhase;

/** Pipeline used for processing http requests */
public final class HttpRequestPipeline extends Pipeline<Object, HttpRequestBuilder> {
  @Override
  public final boolean getDevelopmentMode() {
    return developmentMode;
  }

  /**
   * Development mode is off by default.
   */
  public HttpRequestPipeline() {
    this(false);
  }

  public HttpRequestPipeline(boolean developmentMode) {
    // The running order comes from this array, not from the order the static fields are declared
    // in; Transform runs before Render even though it is declared after Send.
    super(new PipelinePhase[]{beforePhase, statePhase, transformPhase, renderPhase, sendPhase});
    this.developmentMode = developmentMode;
  }


  public final boolean developmentMode;

  /**
   * Empty holder class; the phases themselves live as static fields of the pipeline.
   */
  public static final class HttpRequestPipelinePhases {

  }
  @NotNull
  public static final PipelinePhase beforePhase = new PipelinePhase("Before");
  @NotNull
  public static final PipelinePhase statePhase = new PipelinePhase("State");

  @NotNull
  public static final HttpRequestPipelinePhases Companion = new HttpRequestPipelinePhases();
  @NotNull
  public static final PipelinePhase sendPhase=new PipelinePhase("Send");
  @NotNull
  public static final PipelinePhase transformPhase=new PipelinePhase("Transform");
  @NotNull
  public static final PipelinePhase renderPhase=new PipelinePhase("Render");
}
