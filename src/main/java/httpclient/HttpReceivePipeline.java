/*
 * Defines the five receive phases and the order they run in: Before, State, Monitoring, Engine,
 * Receive. The pipeline carries a subject of any type, with an HttpRequestBuilder as context.
 */
package httpclient;

import org.jetbrains.annotations.NotNull;

import io.ktor.util.pipeline.Pipeline;
import io.ktor.util.pipeline.PipelinePhase;

public final class HttpReceivePipeline extends Pipeline<Object, HttpRequestBuilder> {
  @Override
  public final boolean getDevelopmentMode() {
    return developmentMode;
  }

  /**
   * Development mode is off by default.
   */
  public HttpReceivePipeline() {
    this(false);
  }

  public HttpReceivePipeline(boolean developmentMode) {
    // The running order comes from this array, not from the order the static fields are declared
    // in, so a new phase has to be placed here to run.
    super(new PipelinePhase[]{beforePhase, statePhase, monitoringPhase, enginePhase, receivePhase});
    this.developmentMode = developmentMode;
  }


  public final boolean developmentMode;

  /**
   * Empty holder class; the phases themselves live as static fields of the pipeline.
   */
  public static final class HttpReceivePipelinePhases {

  }
  @NotNull
  public static final PipelinePhase beforePhase = new PipelinePhase( "Before");
  @NotNull
  public static final PipelinePhase statePhase = new PipelinePhase("State");
  @NotNull
  public static final PipelinePhase monitoringPhase = new PipelinePhase("Monitoring");
  @NotNull
  public static final PipelinePhase enginePhase = new PipelinePhase("Engine");

  @NotNull
  public static final HttpReceivePipelinePhases Companion = new HttpReceivePipelinePhases();
  @NotNull
  public static final PipelinePhase receivePhase=new PipelinePhase("Receive");
}
