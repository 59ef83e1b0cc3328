package httpclient;

import org.jetbrains.annotations.NotNull;

import fk.f_2;
import fk.i_2;

/** Pipeline used for processing http requests */
public final class HttpRequestPipeline extends f_2<Object, HttpRequestBuilder> {
  @Override
  public final boolean d() {
    return developmentMode;
  }

  /**
   * Development mode is off by default.
   */
  public HttpRequestPipeline() {
    this(false);
  }

  public HttpRequestPipeline(boolean developmentMode) {
    // This array fixes the phase order: Before, State, Transform, Render, Send.
    super(new i_2[]{beforePhase, statePhase, transformPhase, renderPhase, sendPhase});
    this.developmentMode = developmentMode;
  }


  public final boolean developmentMode;

  public static final class HttpRequestPipelinePhases {

  }
  @NotNull
  public static final i_2 beforePhase = new i_2("Before");
  @NotNull
  public static final i_2 statePhase = new i_2("State");

  @NotNull
  public static final HttpRequestPipelinePhases Companion = new HttpRequestPipelinePhases();
  @NotNull
  public static final i_2 sendPhase=new i_2("Send");
  @NotNull
  public static final i_2 transformPhase=new i_2("Transform");
  @NotNull
  public static final i_2 renderPhase=new i_2("Render");
}
