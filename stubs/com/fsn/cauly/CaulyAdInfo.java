// Stand-in for the Cauly SDK's ad settings, which CaulyAdInfoBuilder makes; the stand-in
// serves no ads, so it holds nothing.
package com.fsn.cauly;

public class CaulyAdInfo {
}
