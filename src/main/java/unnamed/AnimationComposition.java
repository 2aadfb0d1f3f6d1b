/*
 * Holds one parsed animation: its bounds, frame range and rate, and its layers as a list, an id
 * map and a sparse array. It also holds precomps, images, characters and fonts, all set together
 * by init, which must run before the getters that read those collections. Durations are derived
 * from the frame fields. getImages rescales the stored images whenever the scale from TimeUtils
 * has moved. Warnings go both to Validator and to a local set.
 */
package unnamed;

import android.graphics.Rect;

import androidx.collection.LongSparseArray;
import androidx.collection.SparseArrayCompat;

import com.airbnb.lottie.model.layer.Layer;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AnimationComposition {
   public final PerformanceTracker performanceTracker = new PerformanceTracker();
   public final HashSet warnings = new HashSet();
   public Rect bounds;
   public float startFrame;
   public float endFrame;
   public float frameRate;
   public List layers;
   public LongSparseArray layerMap;
   public Map precomps;
   public Map images;
   public Map characters;
   public float scale;
   public List fonts;
   public int dependencyCount = 0;
   public int maxLevel;
   public int minLevel;
   public SparseArrayCompat sparseLayers;
   public boolean performanceEnabled;

   public Layer getLayer(long id) {
      return (Layer)this.layerMap.get(id);
   }

   public void addWarning(String warning) {
      // Reports before recording, so a repeated warning is reported each time, although the set
      // keeps only one copy.
      Validator.report(warning);
      this.warnings.add(warning);
   }

   public Rect getBounds() {
      return this.bounds;
   }

   public SparseArrayCompat getSparseLayers() {
      return this.sparseLayers;
   }

   public float getDurationMs() {
      // Frames divided by frames per second gives seconds, and the long cast drops fractional
      // milliseconds: frames 0 to 61 at 30 fps give 2033.33, returned as 2033.0.
      return (float)((long)(this.getDurationFrames() / this.frameRate * 1000.0F));
   }

   public float getDurationFrames() {
      return this.endFrame - this.startFrame;
   }

   public float getEndFrame() {
      return this.endFrame;
   }

   public Map getCharacters() {
      return this.characters;
   }

   public float lerpFrame(float progress) {
      return MathUtils.lerp(this.startFrame, this.endFrame, progress);
   }

   public float getFrameRate() {
      return this.frameRate;
   }

   public Map getImages() {
      float currentScale = TimeUtils.getScale();
      if (currentScale != this.scale) {
         // rescale every image to the new scale
         for(Map.Entry entry : (Set<Map.Entry>)this.images.entrySet()) {
            // Each image becomes a copy scaled by old over new: a stored scale of 2 and a current
            // scale of 1 give withScale(2.0).
            this.images.put((String)entry.getKey(), ((FrameValue)entry.getValue()).withScale(this.scale / currentScale));
         }
      }

      // Set after the loop so the ratio above uses the previous scale; a later call with an
      // unchanged scale skips the loop.
      this.scale = currentScale;
      return this.images;
   }

   public List getLayers() {
      return this.layers;
   }

   public Marker getFont(String name) {
      int index = 0;

      // Linear scan in list order; the first Marker that matches the name wins, and null means
      // none did.
      for(int size = this.fonts.size(); index < size; ++index) {
         Marker marker = (Marker)this.fonts.get(index);
         if (marker.matches(name)) {
            return marker;
         }
      }

      return null;
   }

   public int getDependencyCount() {
      return this.dependencyCount;
   }

   public PerformanceTracker getPerformanceTracker() {
      return this.performanceTracker;
   }

   public List getPrecomps(String id) {
      return (List)this.precomps.get(id);
   }

   public float getStartFrame() {
      return this.startFrame;
   }

   public boolean isPerformanceEnabled() {
      return this.performanceEnabled;
   }

   public boolean hasImages() {
      return !this.images.isEmpty();
   }

   public void addDependencies(int count) {
      this.dependencyCount += count;
   }

   public void init(Rect bounds, float startFrame, float endFrame, float frameRate, List layers, LongSparseArray layerMap, Map precomps, Map images, float scale, SparseArrayCompat sparseLayers, Map characters, List fonts, int minLevel, int maxLevel) {
      this.bounds = bounds;
      this.startFrame = startFrame;
      this.endFrame = endFrame;
      this.frameRate = frameRate;
      this.layers = layers;
      this.layerMap = layerMap;
      this.precomps = precomps;
      this.images = images;
      this.scale = scale;
      this.sparseLayers = sparseLayers;
      this.characters = characters;
      this.fonts = fonts;
      this.minLevel = minLevel;
      this.maxLevel = maxLevel;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("LottieComposition:\n");

      for(Layer layer : (List<Layer>)this.layers) {
         // Layers are appended with a tab prefix and no separator, so any line breaks come from
         // Layer.toString.
         builder.append(layer.toString("\t"));
      }

      return builder.toString();
   }

   public void setPerformanceEnabled(boolean enabled) {
      this.performanceEnabled = enabled;
   }

   public void setTrackingEnabled(boolean enabled) {
      this.performanceTracker.setEnabled(enabled);
   }
}
