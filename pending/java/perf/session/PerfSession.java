package perf.session;

import android.os.Parcel;
import android.os.Parcelable;

import bd.q_2;

import java.util.List;
import java.util.UUID;

import kd.d_2;
import kd.h_2;

import ld.k_2;
import ld.l_2;

import sd.w_2;

import j4.Strategy;

/**
 * Holds a sessionId and whether the session is sampled.
 */
public final class PerfSession implements Parcelable {
  // Tracks the sessionId locally.
  public final String sessionId;
  // Tracks if the session is sampled.
  public boolean sampled = false;
  /**
   * Created empty in the public constructor; the strategy argument is not stored.
   */
  public final h_2 appInfo;

  /** Builds the proto for this session. */
  public final k_2 toProto() {
    w_2.a_2 builder = k_2.N();
    builder.x();
    k_2.J((k_2) builder.r, sessionId);
    if (sampled) {
      builder.x();
      k_2.K((k_2) builder.r, l_2.GAUGES_AND_SYSTEM_EVENTS);
    }
    return (k_2) builder.v();
  }

  /** Converts to an array of protos, with the first sampled session moved to the front. */
  public static k_2[] toProtoArray(List<PerfSession> perfSessions) {
    // Callers get null, not an empty array, for an empty list.
    if (perfSessions.isEmpty()) {
      return null;
    }
    k_2[] perfSessionProtos = new k_2[perfSessions.size()];
    k_2 proto = perfSessions.get(0).toProto();
    boolean foundSampledSession = false;
    // Starts at 1 because the first proto is held aside; the first sampled session at i swaps
    // places with it.
    for (int i = 1; i < perfSessions.size(); i++) {
      k_2 toRead = perfSessions.get(i).toProto();
      if (!foundSampledSession && perfSessions.get(i).sampled) {
        perfSessionProtos[0] = toRead;
        perfSessionProtos[i] = proto;
        foundSampledSession = true;
      } else {
        perfSessionProtos[i] = toRead;
      }
    }

    // in case we don't find the sampled session, the first session stays first
    if (!foundSampledSession) {
      perfSessionProtos[0] = proto;
    }
    return perfSessionProtos;
  }

  /**
   * Creates a session with a random id and decides whether it is sampled.
   *
   * @return Generated session.
   */
  public static PerfSession createSampled() {
    // UUID without hyphens gives a 32-character hex id.
    String sessionId = UUID.randomUUID().toString().replace("-", "");
    PerfSession perfSession = new PerfSession(sessionId, new Strategy(9));
    perfSession.sampled = isSampled();

    return perfSession;
  }

  public PerfSession(String sessionId, Strategy strategy) {
    this.sessionId = sessionId;
    this.appInfo = new h_2();
  }

  /**
   * Use to determine whether a session should be sampled.
   * @return Boolean to determine whether to continue with collecting the session.
   */
  private static boolean isSampled() {
    // Performance collection enabled check is made before the sampling decision.
    bd.a_2 perfConfig = bd.a_2.e();
    // Sessions are never sampled while collection is off.
    if (perfConfig.p()) {
      final double random = Math.random();
      // Math.random is in [0, 1), so rate 0.01 samples about one session in a hundred.
      return random < getSessionSamplingRate(perfConfig);
    }
    return false;
  }

  /** @return Returns the first valid sampling rate found, or 0.01 if there is none. */
  private static float getSessionSamplingRate(bd.a_2 perfConfig) {
    q_2 samplingRateFlag;
    // Lazily builds the shared flag under the class lock so concurrent callers see one instance.
    synchronized (q_2.class) {
      if (q_2.r == null) {
        q_2.r = new q_2();
      }
      samplingRateFlag = q_2.r;
    }

    // This value is a percentage.
    d_2<Float> perfEventPrioritized = perfConfig.h(samplingRateFlag);
    if (perfEventPrioritized.c()) {
      // The value is a percentage; 5 becomes 0.05 before validation.
      float sampleRate = perfEventPrioritized.b().floatValue() / 100.0f;
      if (perfConfig.q(sampleRate)) {
        return sampleRate;
      }
    }

    // A valid rate from here is also stored.
    d_2<Float> perfEventCached = perfConfig.k(samplingRateFlag);
    // Unlike the first source, this value is compared without dividing by 100.
    if (perfEventCached.c() && perfConfig.q(perfEventCached.b().floatValue())) {
      perfConfig.c.c(
          "com.google.firebase.perf.SessionSamplingRate",
          perfEventCached.b().floatValue());
      return perfEventCached.b();
    }

    d_2<Float> perfEventDefault = perfConfig.b(samplingRateFlag);
    if (perfEventDefault.c() && perfConfig.q(perfEventDefault.b().floatValue())) {
      return perfEventDefault.b();
    }
    // Used when no source yields a rate that passes validation.
    return 0.01f;
  }

  public static final Creator<PerfSession> CREATOR =
      new Creator<PerfSession>() {
        @Override
        public PerfSession createFromParcel(Parcel in) {
          return new PerfSession(in);
        }

        @Override
        public PerfSession[] newArray(int size) {
          return new PerfSession[size];
        }
      };


  /**
   * Field read order must match writeToParcel exactly.
   */
  public PerfSession(Parcel in) {
    sessionId = in.readString();
    sampled = in.readByte() != 0;
    appInfo = in.readParcelable(h_2.class.getClassLoader());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(sessionId);
    dest.writeByte((byte) (sampled ? 1 : 0));
    dest.writeParcelable(appInfo, 0);
  }
}
