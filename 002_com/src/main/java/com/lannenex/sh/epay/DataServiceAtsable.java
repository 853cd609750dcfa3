/*
 * A DataService that also accepts an AtsContext used for audit logging.
 */
package com.lannenex.sh.epay;

import com.tallevia.quick.log.ats.AtsContext;

public interface DataServiceAtsable extends DataService {

	public void setup(AtsContext atsContext);

}
