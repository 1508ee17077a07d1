package fr.m2m.capture.review.application.infoexport;

import fr.m2m.capture.review.IAcquisition;
import fr.m2m.capture.review.salvo.ISalvo;
import fr.m2m.capture.review.transducer.EDicingType;
import fr.m2m.capture.review.transducer.ETransducerReference;
import fr.m2m.capture.review.transducer.EWedgeType;
import fr.m2m.capture.review.transducer.IProbe;
import fr.m2m.capture.review.transducer.ITransducer;

import java.util.List;

/**
 * Transducer information extracter
 */
public class TransducerInfo {

	/** transducer emitting this beam. TODO : not equal to the one which setup the beam (on MATRIX transducers) */
	public ITransducer emitterTransducer;
	/** transducer receiving this beam. TODO : not equal to the one which setup the beam (on MATRIX transducers) */
	public ITransducer receiverTransducer;

	private EWedgeType wedgeType;
	
	/** Probe emitter */
	private final IProbe probeEmitter;

	/** Probe receiver */
	private final IProbe probeReceiver;

	/** Transducer type */
	private ETransducerType transducerType;

	/** type of transducer emitter : adjacent axial elements count */
	private int probeEmitter_nbeltslongi;

	/** type of transducer : adjacent transversal elements count */
	private int probeEmitter_nbeltstrans;

	/** type of transducer : number of effective elements */
	private int probeEmitter_nbelts;

	/** type of transducer : 1st channel (UT block) of the probe emitter */
	private int probeEmitter_firstChannel;

	/** type of transducer : 1st channel (UT block) of the probe receiver */
	private int probeReceiver_firstChannel;

	/** Emitter Transducer name */
	private String emitterName;

	/** Receiving Transducer name */
	private String receiverName;

	/**
	 * Emission Frequency
	 */
	private Double emitterFreq;

	private ETransducerReference emitterReference;
	
	/**
	 * Constructor
	 * 
	 * @param acq : acquisition
	 * @param salvo : salvo
	 */
	public TransducerInfo(IAcquisition acq, ISalvo salvo) {

		probeEmitter = salvo.getEmitter();
		probeReceiver = salvo.getReceiver();

		// The first transducer owning the emitter probe wins. If none does, frequency, name,
		// transducer, wedge and reference all stay null.
		for(ITransducer transducer : acq.getTransducers()) {

			if(transducer.getProbes().contains(probeEmitter)) {
				emitterFreq = transducer.getFrequency();
				emitterName = transducer.getName();
				emitterTransducer = transducer;
				if(transducer.getWedge() != null) {
					wedgeType = transducer.getWedge().type();
				} else {
					wedgeType = null;
				}
				
				emitterReference = transducer.getReference();
				break;
			}	
		}

		// The first transducer owning the receiver probe wins. If none does, receiverName and
		// receiverTransducer stay null.
		for(ITransducer transducer : acq.getTransducers()) {

			if(transducer.getProbes().contains(probeReceiver)) {
				receiverName = transducer.getName();
				receiverTransducer = transducer;
				break;
			}	
		}

		// Computes transducer type
		// TODO need to get this information from the transducer ( 1D/2D)
		//TODO: account for MATRIX case where Emitter and receiver are same physically
		//but are not
		if(probeEmitter.getElementDicing().type().equals(EDicingType.RECTANGULAR)) {

			// All counts and channels come from the emitter dicing, even when the receiver is
			// another probe.
			probeEmitter_nbeltslongi = probeEmitter.getElementDicing().asRectangularDicing().getLongitudinalElementCount();
			probeEmitter_nbeltstrans = probeEmitter.getElementDicing().asRectangularDicing().getTransversalElementCount();
			probeEmitter_nbelts  = probeEmitter.getElementDicing().asRectangularDicing().getElementCount();			
			// get() throws NoSuchElementException if either element-to-channel map is empty. The
			// receiver map is read only when the emitter dicing is rectangular.
			Integer emitterIndMin = probeEmitter.getElementToChannelMap().keySet().stream().min(Integer::compare).get();
			Integer receiverIndMin = probeReceiver.getElementToChannelMap().keySet().stream().min(Integer::compare).get();

			// The channel mapped to the lowest element index is reported one-based. A mapped
			// channel of 0 is reported as 1.
			probeEmitter_firstChannel = probeEmitter.getElementToChannelMap().get(emitterIndMin)+1;
			probeReceiver_firstChannel = probeReceiver.getElementToChannelMap().get(receiverIndMin)+1;
		}
		else {
			// Non-rectangular dicing counts as a single element on channel 1.
			probeEmitter_nbeltslongi =1;
			probeEmitter_nbeltstrans =1;
			probeEmitter_nbelts=1;
			probeEmitter_firstChannel=1;
			probeReceiver_firstChannel=1;
		}
		// If same probe : Conventional, Linear or Matrix
		if (probeEmitter.equals(probeReceiver)) {
			if(probeEmitter.getElementDicing().type().equals(EDicingType.RECTANGULAR)) {
				// One element in both directions is conventional. Several longitudinal elements in
				// one transversal row is linear. Several transversal elements is matrix.
				if (probeEmitter_nbeltstrans == 1) {
					if (probeEmitter_nbeltslongi ==1) {
						transducerType = ETransducerType.CONV;				
					} else {
						transducerType = ETransducerType.LINEAR;
					}
				} else {
					transducerType = ETransducerType.MATRIX;
				}
			} else {
				transducerType = ETransducerType.CONV;
			}
		} else {
			// else Dual ...
			// get type of transducer
			if(probeEmitter.getElementDicing().type().equals(EDicingType.RECTANGULAR)) {
				// Emitter type of transducer
				if (probeEmitter_nbeltstrans == 1) {
					// Dual types follow the same rule: CONV_SE, DLA or DMA.
					if (probeEmitter_nbeltslongi == 1) {
						transducerType = ETransducerType.CONV_SE;
					} else {
						transducerType = ETransducerType.DLA;
					}
				} else {
					transducerType = ETransducerType.DMA;
				}
			} else {
				transducerType = ETransducerType.CONV_SE;
			}			
		}
	}

	/**
	 * Gets whether amplitude balancing is enabled 
	 * @return if there is any defective or disabled element or non-zero gain value in receiving probe balancing map 
	 */
	public boolean isAmplitudeBalancingEnabled() {
		// Null balancing on the receiver means balancing is off.
		if(probeReceiver.getElementBalacing() != null) {
			// get() throws NoSuchElementException when the gain map is empty.
			Double minGain = probeReceiver.getElementBalacing().getGainMap().values().stream().min(Double::compare).get();
			Double maxGain = probeReceiver.getElementBalacing().getGainMap().values().stream().max(Double::compare).get();
			// Checking both min and max against 0.0 detects any non-zero gain in the map.
			if(probeReceiver.getElementBalacing().getDefectiveElements().size() != 0 || probeReceiver.getElementBalacing().getDisabledElements().size() != 0 || minGain != 0.0 || maxGain != 0.0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @return the transducerType
	 */
	public ETransducerType getType() {
		return transducerType;
	}

	/**
	 * @return the probeEmitter_nbeltslongi
	 */
	public int getNbEltsLongi() {
		return probeEmitter_nbeltslongi;
	}

	/**
	 * @return the probeEmitter_nbeltstrans
	 */
	public int getNbEltsTrans() {
		return probeEmitter_nbeltstrans;
	}

	/**
	 * @return the transducer name
	 */
	public String getName() {
		return emitterName;
	}
	/**
	 * @return the probeEmitter_freq
	 */
	public Double getFreq() {
		return emitterFreq;
	}
	
	/**
	 * @return emitter transducer (first one found containing the emitter probe)
	 */
	public ITransducer getEmitterTransducer() {
		return emitterTransducer;
	}
	
	/**
	 * @return receiver transducer (first one found containing the receiver probe)
	 */
	public ITransducer getReceiverTransducer() {
		return receiverTransducer;
	}

	/**
	 * @return wedge type
	 */
	public EWedgeType getWedgeType() {
		return wedgeType;
	}
	
	/**
	 * @return reference type
	 */
	public ETransducerReference getEmitterReference() {
		return this.emitterReference;
	}

	public String getReceiverName() {
		return receiverName;
	}

	public int getProbeEmitter_nbelts() {
		return probeEmitter_nbelts;
	}

	public int getProbeEmitter_firstChannel() {
		return probeEmitter_firstChannel;
	}

	public int getProbeReceiver_firstChannel() {
		return probeReceiver_firstChannel;
	}

}
