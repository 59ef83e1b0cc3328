package httpclient;

import org.jetbrains.annotations.NotNull;

import fk.f_2;
import fk.i_2;

public final class HttpReceivePipeline extends f_2<Object, HttpRequestBuilder> {
  @Override
  public final boolean d() {
    return developmentMode;
  }

  /**
   * Development mode is off by default.
   */
  public HttpReceivePipeline() {
    this(false);
  }

  public HttpReceivePipeline(boolean developmentMode) {
    // This array fixes the phase order: Before, State, Monitoring, Engine, Receive.
    super(new i_2[]{beforePhase, statePhase, monitoringPhase, enginePhase, receivePhase});
    this.developmentMode = developmentMode;
  }


  public final boolean developmentMode;

  public static final class HttpReceivePipelinePhases {

  }
  @NotNull
  public static final i_2 beforePhase = new i_2( "Before");
  @NotNull
  public static final i_2 statePhase = new i_2("State");
  @NotNull
  public static final i_2 monitoringPhase = new i_2("Monitoring");
  @NotNull
  public static final i_2 enginePhase = new i_2("Engine");

  @NotNull
  public static final HttpReceivePipelinePhases Companion = new HttpReceivePipelinePhases();
  @NotNull
  public static final i_2 receivePhase=new i_2("Receive");
}
